// Stand-in for Forge's RegisterParticleProvidersEvent: a sprite set is read from assets/<ns>/particles/<name>.json.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine engine;

    public RegisterParticleProvidersEvent(ParticleEngine engine) { this.engine = engine; }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        List<ResourceLocation> textures = new ArrayList<>();
        ResourceManager.read("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json").getAsJsonObject().getAsJsonArray("textures").forEach(t -> {
            ResourceLocation texture = new ResourceLocation(t.getAsString());
            // Throws at registration when a texture file is absent, whereas Minecraft fills sprite
            // sets later, during resource reload.
            if (!ResourceManager.exists("assets/" + texture.getNamespace() + "/textures/particle/" + texture.getPath() + ".png")) throw new IllegalStateException("Missing texture " + texture);
            textures.add(texture);
        });
        // Divides by at least 1, so a lifetime of 0 does not throw as Minecraft's sprite set
        // would.
        SpriteSet sprites = (age, lifetime) -> textures.get(age * (textures.size() - 1) / Math.max(lifetime, 1));
        engine.providers.put(type, registration.create(sprites));
    }
}
