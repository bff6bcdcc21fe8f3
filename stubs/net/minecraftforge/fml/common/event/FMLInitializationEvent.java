// Stand-in for Forge's FMLInitializationEvent, only what the mod calls.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
