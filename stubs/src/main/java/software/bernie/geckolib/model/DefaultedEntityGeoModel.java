// Stand-in for GeckoLib's DefaultedEntityGeoModel: geo/entity, animations/entity and textures/entity under the asset's namespace.
package software.bernie.geckolib.model;

import net.minecraft.resources.*;
import software.bernie.geckolib.core.animatable.*;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation asset;

    public DefaultedEntityGeoModel(ResourceLocation asset) { this.asset = asset; }
    private ResourceLocation path(String format) { return new ResourceLocation(asset.getNamespace(), String.format(format, asset.getPath())); }
    public ResourceLocation getModelResource(T animatable) { return path("geo/entity/%s.geo.json"); }
    public ResourceLocation getTextureResource(T animatable) { return path("textures/entity/%s.png"); }
    public ResourceLocation getAnimationResource(T animatable) { return path("animations/entity/%s.animation.json"); }
}
