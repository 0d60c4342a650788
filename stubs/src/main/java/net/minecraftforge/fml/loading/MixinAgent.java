// Stand-in for FML's Mixin launch: a java agent that boots Mixin and weaves each class as it loads (-javaagent:host-stubs.jar=a.mixins.json,...).
package net.minecraftforge.fml.loading;

import java.lang.instrument.*;
import java.security.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class MixinAgent {
    public static void premain(String configs, Instrumentation instrumentation) {
        System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
        MixinBootstrap.init();
        if (configs != null) for (String config : configs.split(",")) Mixins.addConfiguration(config);
        IMixinTransformer transformer = ((MixinServiceStandIn) MixinService.getService()).transformer();
        ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || busy.get() || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
                busy.set(true);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
                    return woven == bytes ? null : woven;
                } catch (Throwable t) {
                    System.err.println("[mixin] could not weave " + name); // the JVM would drop the error and load the class unwoven
                    t.printStackTrace();
                    return null;
                } finally {
                    busy.set(false);
                }
            }
        });
    }
}
