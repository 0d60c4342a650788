// Stand-in for FML's mod loading, and the start: constructs each @Mod named in a META-INF/mods.toml with its mod bus, posts registration and, as a physical client, client setup, then prints what was registered.
package net.minecraftforge.fml;

import io.redspace.ironsspellbooks.registries.MobEffectRegistry;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.spongepowered.asm.mixin.MixinEnvironment;
import thedarkcolour.kotlinforforge.KotlinModLoadingContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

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
        if (Items.AIR == null || EntityType.ARROW == null) throw new IllegalStateException();
        for (IForgeRegistry<?> registry : List.copyOf(IForgeRegistry.all())) modBus.post(new RegisterEvent(registry));
        modBus.post(combatTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_));
        if (dist == Dist.CLIENT) {
            Minecraft minecraft = new Minecraft();
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
            modBus.post(new ModelEvent.RegisterAdditional());
            modBus.post(new RegisterParticleProvidersEvent(minecraft.particleEngine));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static void construct(URL toml, String modId, IEventBus modBus) throws Exception {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) { files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/'))); }
        }
        for (String name : names) {
            if (!name.endsWith(".class")) continue;
            try (InputStream in = LOADER.getResourceAsStream(name)) {
                if (!new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;")) continue;
            }
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, LOADER);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modId)) continue;
            new KotlinModLoadingContext(modBus);
            MOD_IDS.add(modId);
            Class.forName(type.getName(), true, LOADER);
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
