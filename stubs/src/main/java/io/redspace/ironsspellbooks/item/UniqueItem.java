// Stand-in for Iron's Spells' UniqueItem.
package io.redspace.ironsspellbooks.item;

public interface UniqueItem {}
