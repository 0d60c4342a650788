// Stand-in for Iron's Spells' AutoSpellConfig.
package io.redspace.ironsspellbooks.api.spells;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoSpellConfig {}
