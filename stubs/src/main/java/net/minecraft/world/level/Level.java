// Stand-in for Minecraft's Level: ticks its entities, knows solid blocks, records the sounds played.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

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

    /**
     * Records only the sound, volume and pitch and ignores position, excluded player and source,
     * whereas Minecraft plays the sound to nearby players.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, volume, pitch)); }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, volume, pitch)); }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}
