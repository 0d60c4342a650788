// Stand-in for GeckoLib's RawAnimation: named animation stages.
package software.bernie.geckolib.core.animation;

import java.util.*;

public class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    /**
     * Only the name is kept, not GeckoLib's loop type.
     */
    public RawAnimation thenLoop(String animation) { stages.add(animation); return this; }
    public List<String> getAnimationStages() { return stages; }
}
