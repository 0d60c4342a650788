// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final class Key {
        private final int value;

        /**
         * Holds only the code here; Minecraft's Key also carries a name and an input type.
         */
        public Key(int value) { this.value = value; }
        public int m_84873_() { return value; }
    }
}
