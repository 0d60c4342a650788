// Stand-in for Curios' ICuriosItemHandler.
package top.theillusivec4.curios.api.type.capability;

import java.util.*;
import top.theillusivec4.curios.api.type.inventory.*;

/**
 * Curios' interface declares many more methods.
 */
public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
