// Stand-in for FML's FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.*;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
