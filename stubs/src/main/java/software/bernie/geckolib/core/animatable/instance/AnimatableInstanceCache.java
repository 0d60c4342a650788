// Stand-in for GeckoLib's AnimatableInstanceCache: one manager per id, its controllers registered by the animatable.
package software.bernie.geckolib.core.animatable.instance;

import java.util.*;
import software.bernie.geckolib.core.animatable.*;
import software.bernie.geckolib.core.animation.*;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }
    public AnimatableManager<?> getManagerForId(long id) { return managers.computeIfAbsent(id, i -> new AnimatableManager<>(animatable)); }
}
