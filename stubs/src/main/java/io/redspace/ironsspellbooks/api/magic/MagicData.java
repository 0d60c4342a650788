// Stand-in for Iron's Spells' MagicData.
package io.redspace.ironsspellbooks.api.magic;

public class MagicData {}
