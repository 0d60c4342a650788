// Stand-in for Minecraft's Level: ticks its entities, knows solid blocks, records the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public record PlayedSound(SoundEvent event, float volume, float pitch) {}

    public final boolean f_46443_, isClientSide;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources(m_9598_());

    public Level(boolean clientSide) { f_46443_ = isClientSide = clientSide; }
    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }
    public DamageSources damageSources() { return damageSources; }
    public RandomSource m_213780_() { return f_46441_; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public void tick() {
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.m_8119_();
        entities.removeIf(Entity::isRemoved);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, volume, pitch)); }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, volume, pitch)); }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}
