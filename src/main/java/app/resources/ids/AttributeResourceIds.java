/*
 * Pairs small int index constants with int arrays. The value of each styleableXIndexN constant is
 * the N that ends its name, and that N is a position inside the array styleableX:
 * styleableFourthIndex5 is 5 and picks 2130969070 from styleableFourth. Every index constant here
 * is below the length of the array its name matches. The index constants are declared in an
 * interleaved order, not grouped by array, so the declaration order carries no meaning. Only the
 * position of a value inside its array ties it to a constant. Adding or removing an array element
 * therefore shifts every index after it.
 */
package app.resources.ids;

/**
 * Holds only static members, so callers use the fields through the class name and have no reason
 * to create an instance.
 */
public final class AttributeResourceIds {

    // --- Attribute indices into the styleable arrays below ---
    public static final int styleableFourthIndex5 = 5;
    /**
     * Sixth index 31 reads styleableSixth[31], which is 2130968760. The first seven values of that
     * array, up to 16843237, take positions 0 through 6.
     */
    public static final int styleableSixthIndex31 = 31;
    public static final int styleableFifteenthIndex0 = 0;
    public static final int styleableTwentySecondIndex0 = 0;
    public static final int styleableThirtyFirstIndex0 = 0;
    /**
     * ThirtySixth index 49 maps to 2130969287 in the 63-element styleableThirtySixth array, whose
     * last valid position is 62.
     */
    public static final int styleableThirtySixthIndex49 = 49;
    public static final int styleableFourthIndex6 = 6;
    public static final int styleableSixthIndex32 = 32;
    public static final int styleableTwentySecondIndex1 = 1;
    public static final int styleableThirtyFirstIndex1 = 1;
    /**
     * styleableThirtyFifth has a single element, so 0 is its only valid index and yields
     * 2130969491.
     */
    public static final int styleableThirtyFifthIndex0 = 0;
    public static final int styleableThirtySixthIndex50 = 50;
    public static final int styleableFourthIndex7 = 7;
    public static final int styleableSixthIndex33 = 33;
    public static final int styleableSixteenthIndex0 = 0;
    public static final int styleableThirtyFirstIndex2 = 2;
    public static final int styleableThirtySixthIndex51 = 51;
    public static final int styleableFourthIndex8 = 8;
    public static final int styleableSixthIndex34 = 34;
    public static final int styleableSixteenthIndex1 = 1;
    public static final int styleableTwentyThirdIndex0 = 0;
    public static final int styleableThirtyFirstIndex3 = 3;
    /**
     * Index 0 of styleableThirtySixth is 16842766. Declaring it here, after higher indices of the
     * same array, changes nothing because each constant is resolved by value, not by order.
     */
    public static final int styleableThirtySixthIndex0 = 0;
    public static final int styleableThirtySixthIndex52 = 52;
    public static final int styleableFourthIndex9 = 9;
    public static final int styleableSixthIndex35 = 35;
    public static final int styleableSixteenthIndex2 = 2;
    public static final int styleableTwentyThirdIndex1 = 1;
    public static final int styleableThirtyFirstIndex4 = 4;
    public static final int styleableThirtySixthIndex1 = 1;
    /**
     * Jumps from 52 to 55 for styleableThirtySixth. Positions 53 and 54 hold 2130969344 and
     * 2130969347, and no constant in this class names them.
     */
    public static final int styleableThirtySixthIndex55 = 55;
    public static final int styleableFourthIndex10 = 10;
    public static final int styleableSixthIndex36 = 36;
    public static final int styleableSixteenthIndex3 = 3;
    public static final int styleableTwentyThirdIndex2 = 2;
    public static final int styleableThirtyFirstIndex5 = 5;
    public static final int styleableThirtySixthIndex2 = 2;
    public static final int styleableThirtySixthIndex56 = 56;
    public static final int styleableFourthIndex11 = 11;
    public static final int styleableSixthIndex37 = 37;
    public static final int styleableSixteenthIndex4 = 4;
    public static final int styleableThirtyFirstIndex6 = 6;
    public static final int styleableThirtySixthIndex3 = 3;
    /**
     * ThirtySixth index 57 maps to 2130969404, part of a run of consecutive values from positions
     * 55 to 59.
     */
    public static final int styleableThirtySixthIndex57 = 57;
    /**
     * Jumps from 37 to 39 for styleableSixth. Position 38 holds 2130969347 and has no named
     * constant, while index 39 reads 2130969374.
     */
    public static final int styleableSixthIndex39 = 39;
    public static final int styleableSixteenthIndex5 = 5;
    public static final int styleableTwentyFourthIndex0 = 0;
    public static final int styleableThirtyFirstIndex7 = 7;
    public static final int styleableThirtySixthIndex4 = 4;
    public static final int styleableThirtySixthIndex58 = 58;
    /**
     * Fifth index 0 reads 16843840, the only value in styleableFifth below 2130968650.
     */
    public static final int styleableFifthIndex0 = 0;
    public static final int styleableSixthIndex40 = 40;
    public static final int styleableSixteenthIndex6 = 6;
    public static final int styleableTwentyFourthIndex1 = 1;
    public static final int styleableThirtySixthIndex5 = 5;
    public static final int styleableThirtySixthIndex59 = 59;
    public static final int styleableFifthIndex1 = 1;
    public static final int styleableSixthIndex41 = 41;
    public static final int styleableSixteenthIndex7 = 7;
    public static final int styleableTwentyFourthIndex2 = 2;
    public static final int styleableThirtySecondIndex0 = 0;
    public static final int styleableThirtySixthIndex6 = 6;
    public static final int styleableThirtySixthIndex60 = 60;
    public static final int styleableFifthIndex2 = 2;
    public static final int styleableSixteenthIndex8 = 8;
    public static final int styleableThirtySecondIndex1 = 1;
    public static final int styleableThirtySixthIndex7 = 7;
    public static final int styleableThirtySixthIndex61 = 61;
    public static final int styleableFifthIndex3 = 3;
    /**
     * Seventh index 0 maps to 2130968716 in the seven-element styleableSeventh array.
     */
    public static final int styleableSeventhIndex0 = 0;
    public static final int styleableSixteenthIndex9 = 9;
    public static final int styleableTwentyFifthIndex0 = 0;
    public static final int styleableThirtySecondIndex2 = 2;
    public static final int styleableThirtySixthIndex8 = 8;
    public static final int styleableThirtySixthIndex62 = 62;
    public static final int styleableFifthIndex4 = 4;
    public static final int styleableSeventhIndex1 = 1;
    public static final int styleableSixteenthIndex10 = 10;
    public static final int styleableThirtySixthIndex9 = 9;
    public static final int styleableFifthIndex5 = 5;
    public static final int styleableSeventhIndex2 = 2;
    public static final int styleableSixteenthIndex11 = 11;
    /**
     * TwentySixth index 0 reads 16842964, the same value found at index 0 of styleableFirst and
     * styleableSixteenth. Each index constant is bound to one array, so the same number can sit at
     * a different index in another array.
     */
    public static final int styleableTwentySixthIndex0 = 0;
    public static final int styleableThirtyThirdIndex0 = 0;
    public static final int styleableThirtySixthIndex10 = 10;
    /**
     * ThirtySeventh index 0 reads 16842804, which is also position 0 of styleableSixth and
     * styleableTwentyFourth.
     */
    public static final int styleableThirtySeventhIndex0 = 0;
    public static final int styleableFifthIndex6 = 6;
    public static final int styleableSeventhIndex3 = 3;
    public static final int styleableSixteenthIndex12 = 12;
    public static final int styleableTwentySixthIndex1 = 1;
    public static final int styleableThirtyThirdIndex1 = 1;
    public static final int styleableThirtySixthIndex11 = 11;
    public static final int styleableThirtySeventhIndex1 = 1;
    public static final int styleableFifthIndex7 = 7;
    public static final int styleableSeventhIndex4 = 4;
    public static final int styleableSixteenthIndex13 = 13;
    public static final int styleableTwentySixthIndex2 = 2;
    public static final int styleableThirtyThirdIndex2 = 2;
    public static final int styleableThirtySixthIndex12 = 12;
    public static final int styleableThirtySeventhIndex2 = 2;
    public static final int styleableFifthIndex8 = 8;
    public static final int styleableSeventhIndex5 = 5;
    public static final int styleableSixteenthIndex14 = 14;
    public static final int styleableTwentySixthIndex3 = 3;
    public static final int styleableThirtyThirdIndex3 = 3;
    public static final int styleableThirtySixthIndex13 = 13;
    public static final int styleableFifthIndex9 = 9;
    public static final int styleableSeventhIndex6 = 6;
    public static final int styleableSixteenthIndex15 = 15;
    public static final int styleableTwentySixthIndex4 = 4;
    public static final int styleableThirtyThirdIndex4 = 4;
    public static final int styleableThirtySixthIndex14 = 14;
    public static final int styleableFifthIndex10 = 10;
    public static final int styleableSixteenthIndex16 = 16;
    public static final int styleableTwentySixthIndex5 = 5;
    public static final int styleableThirtyThirdIndex5 = 5;
    public static final int styleableThirtySixthIndex15 = 15;
    public static final int styleableFifthIndex11 = 11;
    /**
     * styleableEighth has one element, so index 0, which reads 2130969563, is the only valid
     * position.
     */
    public static final int styleableEighthIndex0 = 0;
    /**
     * Jumps from 16 to 19 for styleableSixteenth. Positions 17 and 18 hold 2130969344 and
     * 2130969347, and index 19 reads 2130969416.
     */
    public static final int styleableSixteenthIndex19 = 19;
    public static final int styleableTwentySixthIndex6 = 6;
    public static final int styleableThirtyThirdIndex6 = 6;
    public static final int styleableThirtySixthIndex16 = 16;
    public static final int styleableSixteenthIndex20 = 20;
    public static final int styleableTwentySixthIndex7 = 7;
    public static final int styleableThirtyThirdIndex7 = 7;
    public static final int styleableThirtySixthIndex17 = 17;
    /**
     * Sixth index 0 reads 16842804. The first seven positions of styleableSixth hold the values
     * below 2130968717.
     */
    public static final int styleableSixthIndex0 = 0;
    public static final int styleableNinthIndex0 = 0;
    public static final int styleableTwentySixthIndex8 = 8;
    public static final int styleableThirtyThirdIndex8 = 8;
    public static final int styleableThirtySixthIndex18 = 18;
    public static final int styleableSixthIndex1 = 1;
    public static final int styleableNinthIndex1 = 1;
    public static final int styleableSeventeenthIndex0 = 0;
    public static final int styleableTwentySixthIndex9 = 9;
    public static final int styleableThirtyThirdIndex9 = 9;
    public static final int styleableThirtySixthIndex19 = 19;
    public static final int styleableSixthIndex2 = 2;
    public static final int styleableSeventeenthIndex1 = 1;
    public static final int styleableTwentySixthIndex10 = 10;
    public static final int styleableThirtyThirdIndex10 = 10;
    public static final int styleableThirtySixthIndex20 = 20;
    public static final int styleableSixthIndex3 = 3;
    public static final int styleableTenthIndex0 = 0;
    public static final int styleableSeventeenthIndex2 = 2;
    public static final int styleableTwentySixthIndex11 = 11;
    public static final int styleableThirtyThirdIndex11 = 11;
    public static final int styleableThirtySixthIndex21 = 21;
    public static final int styleableSixthIndex4 = 4;
    public static final int styleableTenthIndex1 = 1;
    public static final int styleableTwentySixthIndex12 = 12;
    public static final int styleableThirtyThirdIndex12 = 12;
    public static final int styleableThirtySixthIndex22 = 22;
    public static final int styleableSixthIndex5 = 5;
    /**
     * Eighteenth starts at index 1, because no constant names position 0 (16843277). Index 1 reads
     * 2130968880.
     */
    public static final int styleableEighteenthIndex1 = 1;
    public static final int styleableTwentySixthIndex13 = 13;
    public static final int styleableThirtyThirdIndex13 = 13;
    public static final int styleableThirtySixthIndex23 = 23;
    /**
     * First index 0 reads 16842964 in the eight-element styleableFirst array, where 2130968922
     * sits at index 3.
     */
    public static final int styleableFirstIndex0 = 0;
    public static final int styleableSixthIndex6 = 6;
    public static final int styleableEleventhIndex0 = 0;
    public static final int styleableEighteenthIndex2 = 2;
    public static final int styleableTwentySixthIndex14 = 14;
    public static final int styleableThirtyThirdIndex14 = 14;
    public static final int styleableThirtySixthIndex24 = 24;
    public static final int styleableFirstIndex1 = 1;
    public static final int styleableSixthIndex7 = 7;
    public static final int styleableEleventhIndex1 = 1;
    public static final int styleableEighteenthIndex3 = 3;
    public static final int styleableTwentySixthIndex15 = 15;
    public static final int styleableThirtyThirdIndex15 = 15;
    public static final int styleableThirtySixthIndex25 = 25;
    public static final int styleableFirstIndex2 = 2;
    public static final int styleableSixthIndex8 = 8;
    public static final int styleableEleventhIndex2 = 2;
    public static final int styleableEighteenthIndex4 = 4;
    public static final int styleableTwentySixthIndex16 = 16;
    public static final int styleableThirtyThirdIndex16 = 16;
    public static final int styleableThirtySixthIndex26 = 26;
    public static final int styleableFirstIndex3 = 3;
    public static final int styleableSixthIndex9 = 9;
    public static final int styleableEleventhIndex3 = 3;
    public static final int styleableEighteenthIndex5 = 5;
    public static final int styleableTwentySixthIndex17 = 17;
    public static final int styleableThirtyThirdIndex17 = 17;
    public static final int styleableThirtySixthIndex27 = 27;
    public static final int styleableFirstIndex4 = 4;
    public static final int styleableSixthIndex10 = 10;
    public static final int styleableEleventhIndex4 = 4;
    public static final int styleableEighteenthIndex6 = 6;
    public static final int styleableTwentySixthIndex18 = 18;
    public static final int styleableThirtyThirdIndex18 = 18;
    public static final int styleableThirtySixthIndex28 = 28;
    public static final int styleableFirstIndex5 = 5;
    public static final int styleableSixthIndex11 = 11;
    public static final int styleableEleventhIndex5 = 5;
    public static final int styleableEighteenthIndex7 = 7;
    public static final int styleableTwentySixthIndex19 = 19;
    public static final int styleableThirtyThirdIndex19 = 19;
    public static final int styleableThirtySixthIndex29 = 29;
    public static final int styleableFirstIndex6 = 6;
    public static final int styleableSixthIndex12 = 12;
    public static final int styleableEleventhIndex6 = 6;
    public static final int styleableEighteenthIndex8 = 8;
    public static final int styleableTwentySixthIndex20 = 20;
    public static final int styleableThirtyThirdIndex20 = 20;
    public static final int styleableThirtySixthIndex30 = 30;
    public static final int styleableFirstIndex7 = 7;
    public static final int styleableSixthIndex13 = 13;
    public static final int styleableEleventhIndex7 = 7;
    /**
     * ThirtyThird index 21 reads 2130969456, the last value in an unbroken run that starts at
     * 2130969435.
     */
    public static final int styleableThirtyThirdIndex21 = 21;
    public static final int styleableThirtySixthIndex31 = 31;
    public static final int styleableSixthIndex14 = 14;
    public static final int styleableEleventhIndex8 = 8;
    public static final int styleableNineteenthIndex0 = 0;
    public static final int styleableTwentySeventhIndex0 = 0;
    /**
     * ThirtyThird index 22 reads 2130969458. The values skip a number here, but the indices do
     * not, so positions stay consecutive even when values have gaps.
     */
    public static final int styleableThirtyThirdIndex22 = 22;
    public static final int styleableThirtySixthIndex32 = 32;
    public static final int styleableSecondIndex0 = 0;
    public static final int styleableSixthIndex15 = 15;
    public static final int styleableEleventhIndex9 = 9;
    public static final int styleableNineteenthIndex1 = 1;
    public static final int styleableThirtyThirdIndex23 = 23;
    public static final int styleableThirtySixthIndex33 = 33;
    public static final int styleableSecondIndex1 = 1;
    public static final int styleableSixthIndex16 = 16;
    public static final int styleableEleventhIndex10 = 10;
    public static final int styleableNineteenthIndex2 = 2;
    /**
     * styleableTwentyEighth has a single element, 2130969060, so 0 is its only index.
     */
    public static final int styleableTwentyEighthIndex0 = 0;
    public static final int styleableThirtyThirdIndex24 = 24;
    public static final int styleableThirtySixthIndex34 = 34;
    public static final int styleableSixthIndex17 = 17;
    public static final int styleableEleventhIndex11 = 11;
    public static final int styleableNineteenthIndex3 = 3;
    public static final int styleableThirtySixthIndex35 = 35;
    public static final int styleableThirdIndex0 = 0;
    public static final int styleableSixthIndex18 = 18;
    public static final int styleableEleventhIndex12 = 12;
    public static final int styleableNineteenthIndex4 = 4;
    public static final int styleableTwentyNinthIndex0 = 0;
    public static final int styleableThirtyFourthIndex0 = 0;
    public static final int styleableThirtySixthIndex36 = 36;
    public static final int styleableThirdIndex1 = 1;
    public static final int styleableSixthIndex19 = 19;
    /**
     * Jumps from 12 to 15 for styleableEleventh. Index 15 reads 2130969374, while positions 13 and
     * 14 hold 2130969344 and 2130969347.
     */
    public static final int styleableEleventhIndex15 = 15;
    public static final int styleableNineteenthIndex5 = 5;
    public static final int styleableThirtyFourthIndex1 = 1;
    public static final int styleableThirtySixthIndex37 = 37;
    public static final int styleableThirdIndex2 = 2;
    public static final int styleableSixthIndex20 = 20;
    /**
     * Eleventh index 16 reads 2130969558, the last position of the 17-element styleableEleventh.
     */
    public static final int styleableEleventhIndex16 = 16;
    public static final int styleableNineteenthIndex6 = 6;
    public static final int styleableThirtiethIndex0 = 0;
    public static final int styleableThirtyFourthIndex2 = 2;
    public static final int styleableThirtySixthIndex38 = 38;
    public static final int styleableThirdIndex3 = 3;
    public static final int styleableSixthIndex21 = 21;
    public static final int styleableNineteenthIndex7 = 7;
    public static final int styleableThirtiethIndex1 = 1;
    public static final int styleableThirtyFourthIndex3 = 3;
    public static final int styleableThirtySixthIndex39 = 39;
    public static final int styleableThirdIndex4 = 4;
    public static final int styleableSixthIndex22 = 22;
    public static final int styleableTwelfthIndex0 = 0;
    public static final int styleableNineteenthIndex8 = 8;
    public static final int styleableThirtiethIndex2 = 2;
    public static final int styleableThirtyFourthIndex4 = 4;
    public static final int styleableThirtySixthIndex40 = 40;
    public static final int styleableThirdIndex5 = 5;
    public static final int styleableSixthIndex23 = 23;
    public static final int styleableNineteenthIndex9 = 9;
    public static final int styleableThirtiethIndex3 = 3;
    public static final int styleableThirtyFourthIndex5 = 5;
    public static final int styleableThirtySixthIndex41 = 41;
    public static final int styleableThirdIndex6 = 6;
    public static final int styleableSixthIndex24 = 24;
    public static final int styleableThirteenthIndex0 = 0;
    public static final int styleableThirtiethIndex4 = 4;
    public static final int styleableThirtyFourthIndex6 = 6;
    public static final int styleableThirtySixthIndex42 = 42;
    public static final int styleableSixthIndex25 = 25;
    public static final int styleableThirteenthIndex1 = 1;
    /**
     * Twentieth index 0 reads 2130968702. styleableTwentyFirst holds the same two values in the
     * same order, yet it is a separate array with its own index constants.
     */
    public static final int styleableTwentiethIndex0 = 0;
    public static final int styleableThirtiethIndex5 = 5;
    public static final int styleableThirtyFourthIndex7 = 7;
    public static final int styleableThirtySixthIndex43 = 43;
    public static final int styleableFourthIndex0 = 0;
    public static final int styleableSixthIndex26 = 26;
    public static final int styleableTwentiethIndex1 = 1;
    public static final int styleableThirtiethIndex6 = 6;
    public static final int styleableThirtyFourthIndex8 = 8;
    public static final int styleableThirtySixthIndex44 = 44;
    public static final int styleableFourthIndex1 = 1;
    public static final int styleableSixthIndex27 = 27;
    public static final int styleableFourteenthIndex0 = 0;
    public static final int styleableThirtiethIndex7 = 7;
    public static final int styleableThirtyFourthIndex9 = 9;
    public static final int styleableThirtySixthIndex45 = 45;
    public static final int styleableFourthIndex2 = 2;
    public static final int styleableSixthIndex28 = 28;
    public static final int styleableFourteenthIndex1 = 1;
    /**
     * TwentyFirst index 0 also reads 2130968702, because its array repeats the contents of
     * styleableTwentieth.
     */
    public static final int styleableTwentyFirstIndex0 = 0;
    public static final int styleableThirtiethIndex8 = 8;
    public static final int styleableThirtyFourthIndex10 = 10;
    public static final int styleableThirtySixthIndex46 = 46;
    public static final int styleableFourthIndex3 = 3;
    public static final int styleableSixthIndex29 = 29;
    public static final int styleableFourteenthIndex2 = 2;
    public static final int styleableTwentyFirstIndex1 = 1;
    public static final int styleableThirtiethIndex9 = 9;
    /**
     * ThirtyFourth index 12 reads 2130968993, the first value of styleableThirtyFourth that is not
     * below 16844165. Index 11 is not named.
     */
    public static final int styleableThirtyFourthIndex12 = 12;
    public static final int styleableThirtySixthIndex47 = 47;
    public static final int styleableFourthIndex4 = 4;
    public static final int styleableSixthIndex30 = 30;
    /**
     * ThirtyFourth index 14 reads 2130969465 in an array of 16 elements, whose last position, 15,
     * has no constant.
     */
    public static final int styleableThirtyFourthIndex14 = 14;
    /**
     * ThirtySixth index 48 reads 2130969286 and is the last index constant declared before the
     * arrays.
     */
    public static final int styleableThirtySixthIndex48 = 48;

    // --- Styleable Arrays ---
    public static final int[] styleableFirst = {16842964, 16843919, 16844096, 2130968922, 2130968945, 2130969159,
            2130969160, 2130969414};
    /**
     * Two elements, read through styleableSecondIndex0 and styleableSecondIndex1.
     */
    public static final int[] styleableSecond = {2130969157, 2130969158};
    public static final int[] styleableThird = {2130968642, 2130968652, 2130968654, 2130969034, 2130969211,
            2130969248, 2130969565};
    /**
     * Twelve elements at positions 0 through 11, and each position has a matching
     * styleableFourthIndex constant.
     */
    public static final int[] styleableFourth = {2130968650, 2130968922, 2130969064, 2130969067, 2130969069,
            2130969070, 2130969073, 2130969085, 2130969086, 2130969087, 2130969092, 2130969219};
    /**
     * Thirteen elements. Indices 0 to 11 are named, and position 12 (2130969347) is not.
     */
    public static final int[] styleableFifth = {16843840, 2130968650, 2130968662, 2130968663, 2130968664,
            2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969009, 2130969344, 2130969347};
    /**
     * Forty-two elements at positions 0 through 41. Of these, 2130969344 sits at 37 and 2130969347
     * at 38.
     */
    public static final int[] styleableSixth = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968717, 2130968718, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726,
            2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968739,
            2130968740, 2130968741, 2130968743, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
            2130968759, 2130968760, 2130968935, 2130969023, 2130969037, 2130969041, 2130969321, 2130969344,
            2130969347, 2130969374, 2130969490, 2130969494};
    public static final int[] styleableSeventh = {2130968716, 2130968735, 2130968736, 2130968737, 2130969342,
            2130969385, 2130969386};
    public static final int[] styleableEighth = {2130969563};
    /**
     * Index 0 holds 2130969205, the same single value that makes up styleableTwentySeventh.
     */
    public static final int[] styleableNinth = {2130969205, 2130969343};
    public static final int[] styleableTenth = {2130968660, 2130968661};
    /**
     * Seventeen elements, with 2130968922 at index 4 and 2130969558 at the last position, 16.
     */
    public static final int[] styleableEleventh = {16842766, 2130968650, 2130968651, 2130968671, 2130968922,
            2130968935, 2130968961, 2130968962, 2130969023, 2130969035, 2130969213, 2130969299, 2130969321,
            2130969344, 2130969347, 2130969374, 2130969558};
    public static final int[] styleableTwelfth = {2130968660};
    public static final int[] styleableThirteenth = {2130969081, 2130969163};
    public static final int[] styleableFourteenth = {16843017, 16843264, 2130969005};
    public static final int[] styleableFifteenth = {16843296};
    /**
     * Twenty-one elements, with positions 1 to 4 holding four consecutive values from 16843191 to
     * 16843194, the same run that opens styleableNineteenth.
     */
    public static final int[] styleableSixteenth = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968650, 2130968651, 2130968824, 2130968922, 2130969036, 2130969038, 2130969039, 2130969040,
            2130969042, 2130969043, 2130969321, 2130969344, 2130969347, 2130969416, 2130969417};
    public static final int[] styleableSeventeenth = {2130968715, 2130969342, 2130969386};
    /**
     * Nine elements. Index constants cover positions 1 through 8 but not position 0.
     */
    public static final int[] styleableEighteenth = {16843277, 2130968880, 2130968881, 2130968882, 2130968883,
            2130969309, 2130969587, 2130969588, 2130969589};
    /**
     * Ten elements, each with a constant from 0 to 9. Index 9 reads 2130969087, also the value at
     * styleableFourth index 9.
     */
    public static final int[] styleableNineteenth = {16843191, 16843192, 16843193, 16843194, 2130969065,
            2130969074, 2130969075, 2130969082, 2130969083, 2130969087};
    public static final int[] styleableTwentieth = {2130968702, 2130969559};
    public static final int[] styleableTwentyFirst = {2130968702, 2130969559};
    /**
     * Both values also appear in several larger arrays, such as styleableSixth at 37 and 38. This
     * shows that an index constant is only valid for the array its name matches.
     */
    public static final int[] styleableTwentySecond = {2130969344, 2130969347};
    public static final int[] styleableTwentyThird = {16843958, 16844159, 2130969162};
    public static final int[] styleableTwentyFourth = {16842804, 16844159, 2130969162};
    public static final int[] styleableTwentyFifth = {2130969243};
    /**
     * Twenty-three elements, of which positions 0 through 20 have constants. The values 2130969344
     * and 2130969347 at 21 and 22 have none.
     */
    public static final int[] styleableTwentySixth = {16842964, 16842973, 16843039, 2130968922, 2130969017,
            2130969064, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969074, 2130969075,
            2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969084, 2130969087, 2130969219,
            2130969344, 2130969347};
    /**
     * Single element 2130969205, equal to styleableNinth[0]. Each array has its own index 0
     * constant.
     */
    public static final int[] styleableTwentySeventh = {2130969205};
    public static final int[] styleableTwentyEighth = {2130969060};
    public static final int[] styleableTwentyNinth = {2130968667};
    public static final int[] styleableThirtieth = {2130968819, 2130968820, 2130968821, 2130968822, 2130968823,
            2130968825, 2130968826, 2130968827, 2130968828, 2130968829};
    /**
     * Eight elements, with 2130968922 at index 6. It matches styleableFirst at index 3, showing
     * that a value's position differs from array to array.
     */
    public static final int[] styleableThirtyFirst = {16843039, 2130968610, 2130968625, 2130968647, 2130968650,
            2130968651, 2130968922, 2130969209};
    public static final int[] styleableThirtySecond = {16842754, 16842994, 16843087};
    /**
     * Twenty-five elements. Because 2130969457 is absent, every value after index 21 is one more
     * than a simple offset from the first value would give.
     */
    public static final int[] styleableThirtyThird = {2130969435, 2130969436, 2130969437, 2130969438, 2130969439,
            2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447,
            2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
            2130969456, 2130969458, 2130969459, 2130969460};
    /**
     * Sixteen elements. Only positions 0 to 10, 12 and 14 are named by constants.
     */
    public static final int[] styleableThirtyFourth = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968993, 2130969003, 2130969465,
            2130969493};
    public static final int[] styleableThirtyFifth = {2130969491};
    /**
     * Sixty-three elements, whose positions run from 0 to 62 and match the highest index constant,
     * styleableThirtySixthIndex62.
     */
    public static final int[] styleableThirtySixth = {16842766, 16842906, 16843088, 2130968677, 2130968678,
            2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
            2130968687, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968927,
            2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968940, 2130968941, 2130968942, 2130968946, 2130969019, 2130969020, 2130969021,
            2130969022, 2130969028, 2130969029, 2130969030, 2130969031, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969285, 2130969286, 2130969287, 2130969295, 2130969296, 2130969297,
            2130969344, 2130969347, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969425,
            2130969426, 2130969427};
    /**
     * Three elements, named by styleableThirtySeventhIndex0 through styleableThirtySeventhIndex2.
     */
    public static final int[] styleableThirtySeventh = {16842804, 2130968933, 2130968934};

}
