// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.*;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key, action;

        /**
         * Discards the scan code and modifiers, which Forge keeps and exposes.
         */
        public Key(int key, int scanCode, int action, int modifiers) { this.key = key; this.action = action; }
        public int getKey() { return key; }
        public int getAction() { return action; }
    }

    public static class MouseButton extends InputEvent {
        private final int button, action;

        public MouseButton(int button, int action, int modifiers) { this.button = button; this.action = action; }
        public int getButton() { return button; }
        public int getAction() { return action; }
    }
}
