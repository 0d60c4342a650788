// Stand-in for FML's FMLLoader: the stand-in runs the mod as production does, by run-time names.
package net.minecraftforge.fml.loading;

public final class FMLLoader {
    public static boolean isProduction() { return true; }
}
