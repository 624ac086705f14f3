/*
 * Holds fixed integer arrays of attribute identifiers, each followed by constants that give
 * positions within it. A position constant is the index of an entry in its own array, so reading a
 * value by that index depends on the array keeping its current order. Every array lists its
 * entries in ascending numeric order. Several arrays share entries, sometimes at different
 * positions. The class has no behaviour and only exposes these constants.
 */
package app.prefs;

/**
 * Container for resource IDs used in this library.
 */
public final class StyleableIds {
    /**
     * The private constructor prevents instances; every member is static.
     */
    private StyleableIds() {}

    // Each attribute set is followed by the positions of its entries.
    public static final int[] firstAttrSet = { 16843534, 2130969807 };
    /**
     * Six entries at positions 0 to 5. The same six values reappear in fourteenthAttrSet at
     * positions 0, 1, 2, 5, 6 and 7, so secondAttrSetIndex3 and fourteenthAttrSetIndex5 select the
     * same value.
     */
    public static final int[] secondAttrSet = { 16843247, 16843248, 16843249, 2130969015, 2130969918, 2130969919 };
    /**
     * Each constant equals its own suffix. Inserting or removing an array entry shifts the later
     * entries without changing these numbers, so the array and its constants must be edited
     * together.
     */
    public static final int secondAttrSetIndex0 = 0;
    public static final int secondAttrSetIndex1 = 1;
    public static final int secondAttrSetIndex2 = 2;
    public static final int secondAttrSetIndex3 = 3;
    public static final int secondAttrSetIndex4 = 4;
    public static final int secondAttrSetIndex5 = 5;
    /**
     * Twelve entries, each with a constant from 0 to 11.
     */
    public static final int[] thirdAttrSet = { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969006, 2130969007, 2130969008, 2130969012, 2130969670, 2130969739 };
    public static final int thirdAttrSetIndex0 = 0;
    public static final int thirdAttrSetIndex1 = 1;
    public static final int thirdAttrSetIndex2 = 2;
    public static final int thirdAttrSetIndex3 = 3;
    public static final int thirdAttrSetIndex4 = 4;
    public static final int thirdAttrSetIndex5 = 5;
    public static final int thirdAttrSetIndex6 = 6;
    public static final int thirdAttrSetIndex7 = 7;
    public static final int thirdAttrSetIndex8 = 8;
    public static final int thirdAttrSetIndex9 = 9;
    public static final int thirdAttrSetIndex10 = 10;
    public static final int thirdAttrSetIndex11 = 11;
    /**
     * A single entry, whose value is also the last entry of fifthAttrSet, at position 4 there.
     */
    public static final int[] fourthAttrSet = { 2130970122 };
    public static final int fourthAttrSetIndex0 = 0;
    /**
     * Five entries. sixthAttrSet repeats the first four at the same positions, so the constants
     * for positions 0 to 3 agree across the two sets.
     */
    public static final int[] fifthAttrSet = { 16842930, 16843256, 2130969082, 2130969083, 2130970122 };
    public static final int fifthAttrSetIndex0 = 0;
    public static final int fifthAttrSetIndex1 = 1;
    public static final int fifthAttrSetIndex2 = 2;
    public static final int fifthAttrSetIndex3 = 3;
    public static final int fifthAttrSetIndex4 = 4;
    /**
     * Matches fifthAttrSet with its last entry left off.
     */
    public static final int[] sixthAttrSet = { 16842930, 16843256, 2130969082, 2130969083 };
    public static final int sixthAttrSetIndex0 = 0;
    public static final int sixthAttrSetIndex1 = 1;
    public static final int sixthAttrSetIndex2 = 2;
    public static final int sixthAttrSetIndex3 = 3;
    /**
     * Thirty-six entries, the largest set here, so the last position constant is 35.
     */
    public static final int[] seventhAttrSet = { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968634, 2130968636, 2130968998, 2130969001, 2130969066, 2130969068, 2130969208, 2130969257, 2130969263, 2130969306, 2130969338, 2130969350, 2130969689, 2130969721, 2130969806, 2130969824, 2130969848, 2130969917, 2130970060, 2130970144 };
    public static final int seventhAttrSetIndex0 = 0;
    public static final int seventhAttrSetIndex1 = 1;
    public static final int seventhAttrSetIndex2 = 2;
    public static final int seventhAttrSetIndex3 = 3;
    public static final int seventhAttrSetIndex4 = 4;
    public static final int seventhAttrSetIndex5 = 5;
    public static final int seventhAttrSetIndex6 = 6;
    public static final int seventhAttrSetIndex7 = 7;
    public static final int seventhAttrSetIndex8 = 8;
    public static final int seventhAttrSetIndex9 = 9;
    public static final int seventhAttrSetIndex10 = 10;
    public static final int seventhAttrSetIndex11 = 11;
    public static final int seventhAttrSetIndex12 = 12;
    public static final int seventhAttrSetIndex13 = 13;
    public static final int seventhAttrSetIndex14 = 14;
    public static final int seventhAttrSetIndex15 = 15;
    public static final int seventhAttrSetIndex16 = 16;
    public static final int seventhAttrSetIndex17 = 17;
    public static final int seventhAttrSetIndex18 = 18;
    public static final int seventhAttrSetIndex19 = 19;
    public static final int seventhAttrSetIndex20 = 20;
    public static final int seventhAttrSetIndex21 = 21;
    public static final int seventhAttrSetIndex22 = 22;
    public static final int seventhAttrSetIndex23 = 23;
    public static final int seventhAttrSetIndex24 = 24;
    public static final int seventhAttrSetIndex25 = 25;
    public static final int seventhAttrSetIndex26 = 26;
    public static final int seventhAttrSetIndex27 = 27;
    public static final int seventhAttrSetIndex28 = 28;
    public static final int seventhAttrSetIndex29 = 29;
    public static final int seventhAttrSetIndex30 = 30;
    public static final int seventhAttrSetIndex31 = 31;
    public static final int seventhAttrSetIndex32 = 32;
    public static final int seventhAttrSetIndex33 = 33;
    public static final int seventhAttrSetIndex34 = 34;
    public static final int seventhAttrSetIndex35 = 35;
    /**
     * Four entries with no position constants; ninthAttrSet holds the same four values in the same
     * order.
     */
    public static final int[] eighthAttrSet = { 16842994, 16843049, 16843050, 2130968635 };
    public static final int[] ninthAttrSet = { 16842994, 16843049, 16843050, 2130968635 };
    /**
     * Three entries; only positions 1 and 2 have constants, so entry 0 has none.
     */
    public static final int[] tenthAttrSet = { 16843239, 2130969288, 2130969690 };
    public static final int tenthAttrSetIndex1 = 1;
    public static final int tenthAttrSetIndex2 = 2;
    /**
     * Four entries, with constants only for positions 2 and 3.
     */
    public static final int[] eleventhAttrSet = { 16843039, 16843040, 2130969544, 2130969555 };
    public static final int eleventhAttrSetIndex2 = 2;
    public static final int eleventhAttrSetIndex3 = 3;
    /**
     * Seventeen entries and no position constants.
     */
    public static final int[] twelfthAttrSet = { 2130968781, 2130969009, 2130969048, 2130969053, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969804, 2130969923, 2130969924 };
    /**
     * Seven entries; positions 1 to 6 have constants and position 0 does not.
     */
    public static final int[] thirteenthAttrSet = { 16842994, 16843062, 2130968626, 2130969602, 2130969803, 2130969836, 2130970117 };
    public static final int thirteenthAttrSetIndex1 = 1;
    public static final int thirteenthAttrSetIndex2 = 2;
    public static final int thirteenthAttrSetIndex3 = 3;
    public static final int thirteenthAttrSetIndex4 = 4;
    public static final int thirteenthAttrSetIndex5 = 5;
    public static final int thirteenthAttrSetIndex6 = 6;
    /**
     * Ten entries. fifteenthAttrSet holds identical values in the same order, so matching index
     * constants in the two sets pick equal values.
     */
    public static final int[] fourteenthAttrSet = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969015, 2130969918, 2130969919, 2130969927, 2130969928 };
    public static final int fourteenthAttrSetIndex0 = 0;
    public static final int fourteenthAttrSetIndex1 = 1;
    public static final int fourteenthAttrSetIndex2 = 2;
    public static final int fourteenthAttrSetIndex3 = 3;
    public static final int fourteenthAttrSetIndex4 = 4;
    public static final int fourteenthAttrSetIndex5 = 5;
    public static final int fourteenthAttrSetIndex6 = 6;
    public static final int fourteenthAttrSetIndex7 = 7;
    public static final int fourteenthAttrSetIndex8 = 8;
    public static final int fourteenthAttrSetIndex9 = 9;
    public static final int[] fifteenthAttrSet = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969015, 2130969918, 2130969919, 2130969927, 2130969928 };
    public static final int fifteenthAttrSetIndex0 = 0;
    public static final int fifteenthAttrSetIndex1 = 1;
    public static final int fifteenthAttrSetIndex2 = 2;
    public static final int fifteenthAttrSetIndex3 = 3;
    public static final int fifteenthAttrSetIndex4 = 4;
    public static final int fifteenthAttrSetIndex5 = 5;
    public static final int fifteenthAttrSetIndex6 = 6;
    public static final int fifteenthAttrSetIndex7 = 7;
    public static final int fifteenthAttrSetIndex8 = 8;
    public static final int fifteenthAttrSetIndex9 = 9;
}
