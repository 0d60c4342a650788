// Stand-in for Forge's ModelEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.*;

public class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {}
}
