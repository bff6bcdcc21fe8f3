// Stand-in for Forge's Event, only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
