// Stand-in for FML's mod loading, and the start: constructs each @Mod named in a META-INF/mods.toml with its mod bus, posts registration and, as a physical client, client setup, then prints what was registered.
package net.minecraftforge.fml;

import io.redspace.ironsspellbooks.registries.*;
import java.io.*;
import java.lang.invoke.MethodHandles;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.advancements.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.network.*;
import net.minecraftforge.registries.*;
import org.spongepowered.asm.mixin.*;
import thedarkcolour.kotlinforforge.*;
import top.theillusivec4.curios.api.client.*;

public final class ModLoader {
    private static final ClassLoader LOADER = ModLoader.class.getClassLoader();
    public static final List<String> MOD_IDS = new ArrayList<>();
    public static BuildCreativeModeTabContentsEvent combatTab;

    public static synchronized void load(Dist dist) throws Exception {
        if (!MOD_IDS.isEmpty()) return;
        FMLEnvironment.dist = dist;
        IEventBus modBus = IEventBus.create();
        MobEffectRegistry.MOB_EFFECT_DEFERRED_REGISTER.register(modBus);
        for (URL toml : Collections.list(LOADER.getResources("META-INF/mods.toml"))) {
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            while (modId.find()) construct(toml, modId.group(1), modBus);
        }
        for (Class<?> vanilla : List.of(Items.class, EntityType.class)) MethodHandles.lookup().ensureInitialized(vanilla); // registers the vanilla entries
        for (IForgeRegistry<?> registry : List.copyOf(IForgeRegistry.all())) modBus.post(new RegisterEvent(registry));
        // Only the combat tab's event is posted, whereas Forge posts this event once for each
        // creative tab.
        modBus.post(combatTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_));
        if (dist == Dist.CLIENT) {
            Minecraft minecraft = new Minecraft();
            // No common setup event is posted on either side, whereas FML posts
            // FMLCommonSetupEvent before client setup.
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
            modBus.post(new ModelEvent.RegisterAdditional());
            modBus.post(new RegisterParticleProvidersEvent(minecraft.particleEngine));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static void construct(URL toml, String modId, IEventBus modBus) throws Exception {
        for (String name : ResourceManager.names(toml, "META-INF/mods.toml")) {
            if (!name.endsWith(".class")) continue;
            try (InputStream in = LOADER.getResourceAsStream(name)) {
                // Classes are picked by searching their raw bytes for the Mod annotation
                // descriptor, where FML reads annotation data from its scan.
                if (!new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;")) continue;
            }
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, LOADER);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modId)) continue;
            new KotlinModLoadingContext(modBus);
            MOD_IDS.add(modId);
            Class.forName(type.getName(), true, LOADER);
            // A class with a public INSTANCE field is only initialised, not constructed, taking it
            // as a Kotlin object as KotlinForForge does.
            if (Stream.of(type.getFields()).noneMatch(f -> f.getName().equals("INSTANCE"))) type.getDeclaredConstructor().newInstance();
        }
    }

    public static void main(String[] args) throws Exception {
        load(args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        System.out.println("Mixin configs: " + MixinEnvironment.getDefaultEnvironment().getMixinConfigs());
        for (String modId : MOD_IDS) {
            System.out.println("Loaded " + modId + " (" + FMLEnvironment.dist + ")");
            for (IForgeRegistry<?> registry : IForgeRegistry.all()) print(registry.getRegistryKey().m_135782_().getPath(), registry.getKeys(), modId);
            print("creative tab combat", combatTab.entries.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_())).toList(), modId);
            NetworkRegistry.CHANNELS.stream().filter(c -> c.name.getNamespace().equals(modId))
                .forEach(c -> System.out.println("  channel: " + c.name + " (protocol " + c.version + ", " + c.messageCount() + " message(s))"));
            print("advancement triggers", CriteriaTriggers.TRIGGERS.keySet(), modId);
            if (FMLEnvironment.dist != Dist.CLIENT) continue;
            for (KeyMapping key : Minecraft.m_91087_().f_91066_.keyMappings) System.out.println("  key mapping: " + key.getName() + " (key " + key.getKey().m_84873_() + ", " + key.getCategory() + ")");
            print("entity renderers", EntityRenderers.PROVIDERS.keySet().stream().map(ForgeRegistries.ENTITY_TYPES::getKey).toList(), modId);
            print("curio renderers", CuriosRendererRegistry.RENDERERS.keySet().stream().map(ForgeRegistries.ITEMS::getKey).toList(), modId);
            print("particle providers", Minecraft.m_91087_().particleEngine.providers.keySet().stream().map(ForgeRegistries.PARTICLE_TYPES::getKey).toList(), modId);
            for (var e : ItemProperties.PROPERTIES.entrySet()) print("item properties of " + ForgeRegistries.ITEMS.getKey(e.getKey()), e.getValue().keySet(), "minecraft");
        }
    }

    private static void print(String what, Iterable<ResourceLocation> ids, String namespace) {
        List<String> shown = new ArrayList<>();
        for (ResourceLocation id : ids) if (id != null && id.getNamespace().equals(namespace)) shown.add(id.getPath());
        if (!shown.isEmpty()) System.out.println("  " + what + ": " + String.join(", ", shown));
    }
}
