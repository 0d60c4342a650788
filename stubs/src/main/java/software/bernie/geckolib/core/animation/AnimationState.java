// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.*;
import software.bernie.geckolib.core.object.*;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    private AnimationController<T> controller;

    /**
     * Only moving is kept, while GeckoLib keeps the other arguments for its getters.
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean moving) { this.moving = moving; }
    public boolean isMoving() { return moving; }
    AnimationState<T> withController(AnimationController<T> controller) { this.controller = controller; return this; }
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
