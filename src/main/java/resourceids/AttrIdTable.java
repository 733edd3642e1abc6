/*
 * Holds integer attribute ids grouped into arrays, together with zero-based positions that pick
 * single entries out of those arrays, all as static constants. The class has no methods and no
 * instance state, and being abstract it cannot be instantiated, so every member is read through
 * the class name. A position constant carries no link to the array it belongs to. Only its number
 * ties it to one array, and the same number reads a different id from a different array. Nothing
 * here checks bounds, so a position past its array's last index throws
 * ArrayIndexOutOfBoundsException only at the moment of the read.
 */
package resourceids;

/**
 * Styleable attribute id arrays, together with the indices of single attributes inside them.
 */
public abstract class AttrIdTable {
	/**
	 * Each ATTR_INDEX value is a zero-based position, so 12 is valid only against an array of 13
	 * or more entries. STYLEABLE_a has 29, and its position 12 reads 2130968923. These are static
	 * final ints set from literals, so Java inlines them into the classes that use them. A changed
	 * value here reaches those classes only once they are recompiled as well.
	 */
	public static final int ATTR_INDEX_A0 = 12;
	public static final int ATTR_INDEX_A2 = 1;
	/**
	 * A5 holds 12 just like A0, and Z5 also holds 12. Equal values say nothing about sharing an
	 * array, because each constant is read against its own one.
	 */
	public static final int ATTR_INDEX_A5 = 12;
	public static final int ATTR_INDEX_A6 = 22;
	/**
	 * B0 through Z0 rise by one per letter after A0 and end at 37, so this run names 26
	 * consecutive positions, 12 to 37. Any entry added to or removed from the matching array ahead
	 * of position 37 moves what these names read.
	 */
	public static final int ATTR_INDEX_B0 = 13;
	public static final int ATTR_INDEX_B2 = 2;
	/**
	 * Position 0 is valid against any non-empty array. Against the single-entry STYLEABLE_b it
	 * reads 16842931. Against the empty STYLEABLE_d any position, 0 included, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTR_INDEX_B3 = 0;
	public static final int ATTR_INDEX_B4 = 0;
	public static final int ATTR_INDEX_B5 = 13;
	public static final int ATTR_INDEX_B6 = 23;
	public static final int ATTR_INDEX_C0 = 14;
	public static final int ATTR_INDEX_C2 = 3;
	public static final int ATTR_INDEX_C3 = 1;
	public static final int ATTR_INDEX_C5 = 14;
	public static final int ATTR_INDEX_C6 = 24;
	/**
	 * The single-letter names D to J count 0 to 6. M then restarts at 0 and climbs to 11 at X, and
	 * Z is 0 again. Each restart marks where a fresh count begins, so names that sit next to each
	 * other here need not index the same array.
	 */
	public static final int ATTR_INDEX_D = 0;
	public static final int ATTR_INDEX_D0 = 15;
	public static final int ATTR_INDEX_D2 = 4;
	public static final int ATTR_INDEX_D3 = 2;
	public static final int ATTR_INDEX_D4 = 0;
	public static final int ATTR_INDEX_D5 = 15;
	public static final int ATTR_INDEX_D6 = 25;
	public static final int ATTR_INDEX_E = 1;
	public static final int ATTR_INDEX_E0 = 16;
	public static final int ATTR_INDEX_E1 = 0;
	public static final int ATTR_INDEX_E2 = 5;
	public static final int ATTR_INDEX_E5 = 16;
	public static final int ATTR_INDEX_E6 = 26;
	public static final int ATTR_INDEX_F = 2;
	public static final int ATTR_INDEX_F0 = 17;
	public static final int ATTR_INDEX_F1 = 1;
	public static final int ATTR_INDEX_F2 = 6;
	/**
	 * F3, G3 and H3 count 0, 1 and 2, and J3 is 0 again. Short runs like this keep restarting at
	 * 0, which is why so many constants in the table share the value 0.
	 */
	public static final int ATTR_INDEX_F3 = 0;
	public static final int ATTR_INDEX_F5 = 17;
	public static final int ATTR_INDEX_F6 = 27;
	public static final int ATTR_INDEX_G = 3;
	public static final int ATTR_INDEX_G0 = 18;
	public static final int ATTR_INDEX_G2 = 7;
	public static final int ATTR_INDEX_G3 = 1;
	/**
	 * G4 through P4 count 0 to 9 without a gap, a run of ten positions.
	 */
	public static final int ATTR_INDEX_G4 = 0;
	public static final int ATTR_INDEX_G5 = 18;
	public static final int ATTR_INDEX_G6 = 28;
	public static final int ATTR_INDEX_H = 4;
	public static final int ATTR_INDEX_H0 = 19;
	public static final int ATTR_INDEX_H1 = 0;
	public static final int ATTR_INDEX_H2 = 8;
	public static final int ATTR_INDEX_H3 = 2;
	public static final int ATTR_INDEX_H4 = 1;
	public static final int ATTR_INDEX_H5 = 19;
	public static final int ATTR_INDEX_H6 = 29;
	public static final int ATTR_INDEX_I = 5;
	public static final int ATTR_INDEX_I0 = 20;
	public static final int ATTR_INDEX_I1 = 1;
	public static final int ATTR_INDEX_I2 = 9;
	public static final int ATTR_INDEX_I4 = 2;
	public static final int ATTR_INDEX_I5 = 20;
	public static final int ATTR_INDEX_I6 = 30;
	public static final int ATTR_INDEX_J = 6;
	public static final int ATTR_INDEX_J0 = 21;
	public static final int ATTR_INDEX_J1 = 2;
	public static final int ATTR_INDEX_J2 = 10;
	public static final int ATTR_INDEX_J3 = 0;
	public static final int ATTR_INDEX_J4 = 3;
	public static final int ATTR_INDEX_J5 = 21;
	public static final int ATTR_INDEX_J6 = 31;
	public static final int ATTR_INDEX_K0 = 22;
	public static final int ATTR_INDEX_K1 = 3;
	public static final int ATTR_INDEX_K2 = 11;
	public static final int ATTR_INDEX_K4 = 4;
	public static final int ATTR_INDEX_K5 = 22;
	public static final int ATTR_INDEX_K6 = 32;
	public static final int ATTR_INDEX_L0 = 23;
	public static final int ATTR_INDEX_L1 = 4;
	public static final int ATTR_INDEX_L2 = 12;
	public static final int ATTR_INDEX_L4 = 5;
	public static final int ATTR_INDEX_L5 = 23;
	public static final int ATTR_INDEX_L6 = 33;
	public static final int ATTR_INDEX_M = 0;
	public static final int ATTR_INDEX_M0 = 24;
	public static final int ATTR_INDEX_M1 = 5;
	public static final int ATTR_INDEX_M2 = 13;
	public static final int ATTR_INDEX_M4 = 6;
	public static final int ATTR_INDEX_M5 = 24;
	public static final int ATTR_INDEX_M6 = 34;
	public static final int ATTR_INDEX_N = 1;
	public static final int ATTR_INDEX_N0 = 25;
	public static final int ATTR_INDEX_N1 = 6;
	public static final int ATTR_INDEX_N2 = 14;
	public static final int ATTR_INDEX_N4 = 7;
	public static final int ATTR_INDEX_N6 = 35;
	public static final int ATTR_INDEX_O = 2;
	public static final int ATTR_INDEX_O0 = 26;
	public static final int ATTR_INDEX_O1 = 7;
	public static final int ATTR_INDEX_O2 = 15;
	public static final int ATTR_INDEX_O4 = 8;
	public static final int ATTR_INDEX_O5 = 0;
	public static final int ATTR_INDEX_O6 = 36;
	public static final int ATTR_INDEX_P = 3;
	public static final int ATTR_INDEX_P0 = 27;
	public static final int ATTR_INDEX_P1 = 8;
	public static final int ATTR_INDEX_P2 = 16;
	public static final int ATTR_INDEX_P4 = 9;
	public static final int ATTR_INDEX_P5 = 1;
	public static final int ATTR_INDEX_P6 = 37;
	public static final int ATTR_INDEX_Q = 4;
	public static final int ATTR_INDEX_Q0 = 28;
	public static final int ATTR_INDEX_Q1 = 9;
	/**
	 * The *2 names count from 1 at A2 to 16 at P2, then Q2 jumps to 19 and R2 is 20, so no *2 name
	 * holds 17 or 18. An entry added to or removed from the matching array before position 19
	 * changes what Q2 and R2 read, but not what A2 to P2 read.
	 */
	public static final int ATTR_INDEX_Q2 = 19;
	public static final int ATTR_INDEX_Q5 = 2;
	public static final int ATTR_INDEX_Q6 = 38;
	public static final int ATTR_INDEX_R = 5;
	public static final int ATTR_INDEX_R0 = 29;
	public static final int ATTR_INDEX_R1 = 10;
	public static final int ATTR_INDEX_R2 = 20;
	public static final int ATTR_INDEX_R5 = 3;
	public static final int ATTR_INDEX_R6 = 39;
	public static final int ATTR_INDEX_S = 6;
	public static final int ATTR_INDEX_S0 = 30;
	public static final int ATTR_INDEX_S1 = 11;
	public static final int ATTR_INDEX_S5 = 4;
	public static final int ATTR_INDEX_S6 = 40;
	public static final int ATTR_INDEX_T = 7;
	public static final int ATTR_INDEX_T0 = 31;
	public static final int ATTR_INDEX_T1 = 12;
	public static final int ATTR_INDEX_T2 = 0;
	public static final int ATTR_INDEX_T5 = 5;
	public static final int ATTR_INDEX_T6 = 41;
	public static final int ATTR_INDEX_U = 8;
	public static final int ATTR_INDEX_U0 = 32;
	/**
	 * H1 through T1 count 0 to 12, and then U1 jumps to 15 and V1 is 16. No *1 constant here holds
	 * 13 or 14.
	 */
	public static final int ATTR_INDEX_U1 = 15;
	public static final int ATTR_INDEX_U2 = 1;
	public static final int ATTR_INDEX_U3 = 0;
	/**
	 * U4 through Z4 hold 0 to 5, and the count carries on without a gap through the lowercase a4
	 * to o4, reaching 20 at o4. Read against a single array, this run needs at least 21 entries.
	 */
	public static final int ATTR_INDEX_U4 = 0;
	public static final int ATTR_INDEX_U5 = 6;
	public static final int ATTR_INDEX_U6 = 42;
	public static final int ATTR_INDEX_V = 9;
	public static final int ATTR_INDEX_V0 = 33;
	public static final int ATTR_INDEX_V1 = 16;
	public static final int ATTR_INDEX_V2 = 2;
	public static final int ATTR_INDEX_V3 = 1;
	public static final int ATTR_INDEX_V4 = 1;
	public static final int ATTR_INDEX_V5 = 7;
	public static final int ATTR_INDEX_V6 = 43;
	public static final int ATTR_INDEX_W = 10;
	public static final int ATTR_INDEX_W0 = 34;
	public static final int ATTR_INDEX_W3 = 2;
	public static final int ATTR_INDEX_W4 = 2;
	public static final int ATTR_INDEX_W5 = 8;
	public static final int ATTR_INDEX_W6 = 44;
	public static final int ATTR_INDEX_X = 11;
	public static final int ATTR_INDEX_X0 = 35;
	public static final int ATTR_INDEX_X1 = 0;
	public static final int ATTR_INDEX_X2 = 1;
	public static final int ATTR_INDEX_X3 = 3;
	public static final int ATTR_INDEX_X4 = 3;
	/**
	 * The *5 names count from 0 at O5 to 10 at Y5. Z5 then skips 11 and holds 12, the same
	 * position as A5, while A5 to M5 cover 12 to 24.
	 */
	public static final int ATTR_INDEX_X5 = 9;
	public static final int ATTR_INDEX_X6 = 45;
	public static final int ATTR_INDEX_Y0 = 36;
	public static final int ATTR_INDEX_Y2 = 2;
	public static final int ATTR_INDEX_Y3 = 4;
	public static final int ATTR_INDEX_Y4 = 4;
	public static final int ATTR_INDEX_Y5 = 10;
	public static final int ATTR_INDEX_Y6 = 46;
	public static final int ATTR_INDEX_Z = 0;
	public static final int ATTR_INDEX_Z0 = 37;
	public static final int ATTR_INDEX_Z1 = 0;
	public static final int ATTR_INDEX_Z2 = 3;
	public static final int ATTR_INDEX_Z3 = 5;
	public static final int ATTR_INDEX_Z4 = 5;
	public static final int ATTR_INDEX_Z5 = 12;
	public static final int ATTR_INDEX_Z6 = 47;
	/**
	 * a0 through k0 count 1 to 11, and nothing in that run holds 0. Separately, o0 through z0
	 * count 0 to 11, with A0 following at 12. The two runs overlap value for value from 1 to 11.
	 */
	public static final int ATTR_INDEX_a0 = 1;
	/**
	 * a1, b1 and c1 hold 39, 40 and 41, one step past a gap after Z0 at 37. No *0 or *1 name holds
	 * 38, although Q6 does.
	 */
	public static final int ATTR_INDEX_a1 = 39;
	public static final int ATTR_INDEX_a2 = 1;
	public static final int ATTR_INDEX_a3 = 4;
	public static final int ATTR_INDEX_a4 = 6;
	public static final int ATTR_INDEX_a5 = 6;
	public static final int ATTR_INDEX_a6 = 14;
	public static final int ATTR_INDEX_a7 = 48;
	public static final int ATTR_INDEX_b0 = 2;
	public static final int ATTR_INDEX_b1 = 40;
	public static final int ATTR_INDEX_b3 = 5;
	public static final int ATTR_INDEX_b4 = 7;
	public static final int ATTR_INDEX_b5 = 7;
	public static final int ATTR_INDEX_b7 = 49;
	public static final int ATTR_INDEX_c0 = 3;
	public static final int ATTR_INDEX_c1 = 41;
	public static final int ATTR_INDEX_c3 = 6;
	public static final int ATTR_INDEX_c4 = 8;
	/**
	 * c6 and e6 both hold 0. After them, f6 to z6 count 1 to 21, A6 to Z6 continue from 22 to 47,
	 * and a7 to e7 go on from 48 to 52.
	 */
	public static final int ATTR_INDEX_c6 = 0;
	public static final int ATTR_INDEX_c7 = 50;
	public static final int ATTR_INDEX_d0 = 4;
	public static final int ATTR_INDEX_d3 = 7;
	public static final int ATTR_INDEX_d4 = 9;
	public static final int ATTR_INDEX_d7 = 51;
	public static final int ATTR_INDEX_e0 = 5;
	public static final int ATTR_INDEX_e1 = 0;
	public static final int ATTR_INDEX_e2 = 0;
	public static final int ATTR_INDEX_e3 = 8;
	public static final int ATTR_INDEX_e4 = 10;
	public static final int ATTR_INDEX_e6 = 0;
	public static final int ATTR_INDEX_e7 = 52;
	public static final int ATTR_INDEX_f0 = 6;
	public static final int ATTR_INDEX_f1 = 1;
	public static final int ATTR_INDEX_f2 = 1;
	public static final int ATTR_INDEX_f4 = 11;
	public static final int ATTR_INDEX_f6 = 1;
	/**
	 * After e7 at 52 the count resumes at 55 with f7 and ends at 62 with m7, and no constant in
	 * the table holds 53 or 54. An index of 62 needs at least 63 entries. STYLEABLE_d6 has exactly
	 * 63, so its last entry sits at position 62.
	 */
	public static final int ATTR_INDEX_f7 = 55;
	public static final int ATTR_INDEX_g0 = 7;
	public static final int ATTR_INDEX_g1 = 2;
	public static final int ATTR_INDEX_g2 = 2;
	public static final int ATTR_INDEX_g3 = 0;
	public static final int ATTR_INDEX_g4 = 12;
	public static final int ATTR_INDEX_g6 = 2;
	public static final int ATTR_INDEX_g7 = 56;
	public static final int ATTR_INDEX_h0 = 8;
	public static final int ATTR_INDEX_h1 = 3;
	public static final int ATTR_INDEX_h3 = 1;
	public static final int ATTR_INDEX_h4 = 13;
	public static final int ATTR_INDEX_h6 = 3;
	public static final int ATTR_INDEX_h7 = 57;
	public static final int ATTR_INDEX_i0 = 9;
	public static final int ATTR_INDEX_i1 = 4;
	public static final int ATTR_INDEX_i3 = 2;
	public static final int ATTR_INDEX_i4 = 14;
	public static final int ATTR_INDEX_i6 = 4;
	public static final int ATTR_INDEX_i7 = 58;
	public static final int ATTR_INDEX_j0 = 10;
	public static final int ATTR_INDEX_j1 = 5;
	public static final int ATTR_INDEX_j3 = 3;
	public static final int ATTR_INDEX_j4 = 15;
	public static final int ATTR_INDEX_j6 = 5;
	public static final int ATTR_INDEX_j7 = 59;
	public static final int ATTR_INDEX_k0 = 11;
	public static final int ATTR_INDEX_k1 = 6;
	public static final int ATTR_INDEX_k3 = 4;
	public static final int ATTR_INDEX_k4 = 16;
	public static final int ATTR_INDEX_k5 = 0;
	public static final int ATTR_INDEX_k6 = 6;
	public static final int ATTR_INDEX_k7 = 60;
	/**
	 * The lowercase single-letter names l to s count 0 to 7, and v and w start over at 0 and 1.
	 */
	public static final int ATTR_INDEX_l = 0;
	public static final int ATTR_INDEX_l3 = 5;
	public static final int ATTR_INDEX_l4 = 17;
	public static final int ATTR_INDEX_l5 = 1;
	public static final int ATTR_INDEX_l6 = 7;
	public static final int ATTR_INDEX_l7 = 61;
	public static final int ATTR_INDEX_m = 1;
	public static final int ATTR_INDEX_m1 = 0;
	public static final int ATTR_INDEX_m3 = 6;
	public static final int ATTR_INDEX_m4 = 18;
	public static final int ATTR_INDEX_m5 = 2;
	public static final int ATTR_INDEX_m6 = 8;
	public static final int ATTR_INDEX_m7 = 62;
	public static final int ATTR_INDEX_n = 2;
	public static final int ATTR_INDEX_n3 = 7;
	public static final int ATTR_INDEX_n4 = 19;
	public static final int ATTR_INDEX_n6 = 9;
	public static final int ATTR_INDEX_o = 3;
	public static final int ATTR_INDEX_o0 = 0;
	public static final int ATTR_INDEX_o1 = 0;
	public static final int ATTR_INDEX_o3 = 8;
	public static final int ATTR_INDEX_o4 = 20;
	public static final int ATTR_INDEX_o5 = 0;
	public static final int ATTR_INDEX_o6 = 10;
	/**
	 * o7, p7 and q7 restart at 0, 1 and 2 rather than following m7 at 62, so they read the first
	 * three entries of whichever array they are used with.
	 */
	public static final int ATTR_INDEX_o7 = 0;
	public static final int ATTR_INDEX_p = 4;
	public static final int ATTR_INDEX_p0 = 1;
	public static final int ATTR_INDEX_p1 = 1;
	public static final int ATTR_INDEX_p3 = 9;
	public static final int ATTR_INDEX_p5 = 1;
	public static final int ATTR_INDEX_p6 = 11;
	public static final int ATTR_INDEX_p7 = 1;
	public static final int ATTR_INDEX_q = 5;
	public static final int ATTR_INDEX_q0 = 2;
	public static final int ATTR_INDEX_q5 = 2;
	public static final int ATTR_INDEX_q6 = 12;
	public static final int ATTR_INDEX_q7 = 2;
	public static final int ATTR_INDEX_r = 6;
	public static final int ATTR_INDEX_r0 = 3;
	public static final int ATTR_INDEX_r5 = 3;
	public static final int ATTR_INDEX_r6 = 13;
	public static final int ATTR_INDEX_s = 7;
	public static final int ATTR_INDEX_s0 = 4;
	public static final int ATTR_INDEX_s3 = 0;
	public static final int ATTR_INDEX_s5 = 4;
	public static final int ATTR_INDEX_s6 = 14;
	public static final int ATTR_INDEX_t0 = 5;
	public static final int ATTR_INDEX_t3 = 1;
	public static final int ATTR_INDEX_t5 = 5;
	public static final int ATTR_INDEX_t6 = 15;
	public static final int ATTR_INDEX_u0 = 6;
	public static final int ATTR_INDEX_u5 = 6;
	public static final int ATTR_INDEX_u6 = 16;
	public static final int ATTR_INDEX_v = 0;
	public static final int ATTR_INDEX_v0 = 7;
	public static final int ATTR_INDEX_v3 = 0;
	public static final int ATTR_INDEX_v5 = 7;
	public static final int ATTR_INDEX_v6 = 17;
	public static final int ATTR_INDEX_w = 1;
	public static final int ATTR_INDEX_w0 = 8;
	public static final int ATTR_INDEX_w3 = 1;
	public static final int ATTR_INDEX_w4 = 0;
	public static final int ATTR_INDEX_w5 = 8;
	public static final int ATTR_INDEX_w6 = 18;
	public static final int ATTR_INDEX_x0 = 9;
	public static final int ATTR_INDEX_x2 = 0;
	public static final int ATTR_INDEX_x5 = 9;
	public static final int ATTR_INDEX_x6 = 19;
	public static final int ATTR_INDEX_y0 = 10;
	public static final int ATTR_INDEX_y3 = 0;
	public static final int ATTR_INDEX_y5 = 10;
	public static final int ATTR_INDEX_y6 = 20;
	public static final int ATTR_INDEX_z0 = 11;
	public static final int ATTR_INDEX_z2 = 0;
	public static final int ATTR_INDEX_z3 = 1;
	public static final int ATTR_INDEX_z5 = 11;
	public static final int ATTR_INDEX_z6 = 21;

	/**
	 * Has 29 entries, at positions 0 to 28. Its last entry, 2130969535, is also the last entry of
	 * STYLEABLE_e, where it sits at position 5, so the same id lives at different positions in
	 * different arrays. The final modifier fixes which array the field refers to, not what the
	 * array holds, so a write to any element is seen by every reader of this field.
	 */
	public static final int[] STYLEABLE_a = new int[] {
		2130968642, 2130968649, 2130968650, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808,
		2130968809, 2130968878, 2130968898, 2130968899, 2130968923, 2130969019, 2130969025, 2130969034,
		2130969035, 2130969038, 2130969050, 2130969074, 2130969183, 2130969247, 2130969297, 2130969305,
		2130969306, 2130969431, 2130969434, 2130969525, 2130969535
	};

	/**
	 * Has a single entry, so only position 0 is valid. The same id 16842931 also opens
	 * STYLEABLE_z1 and STYLEABLE_s2.
	 */
	public static final int[] STYLEABLE_b = new int[] {
		16842931
	};

	/**
	 * Holds one id, 16843071. That id is also at position 0 of STYLEABLE_m0 and at position 3 of
	 * STYLEABLE_s7.
	 */
	public static final int[] STYLEABLE_c = new int[] {
		16843071
	};

	/**
	 * Has length 0. Any indexed read throws ArrayIndexOutOfBoundsException, while a loop bounded
	 * by its length runs zero times.
	 */
	public static final int[] STYLEABLE_d = new int[] {
	};

	/**
	 * Has six entries. Positions 0 and 1 match STYLEABLE_a, but the arrays part at position 2,
	 * where this one holds 2130968762 and STYLEABLE_a holds 2130968650. A position counted against
	 * one of them is therefore wrong for the other from position 2 on.
	 */
	public static final int[] STYLEABLE_e = new int[] {
		2130968642, 2130968649, 2130968762, 2130969019, 2130969434, 2130969535
	};

	public static final int[] STYLEABLE_f = new int[] {
		2130968945, 2130969061
	};

	/**
	 * Its entries rise in value from first to last, with the one smaller id, 16842994, ahead of
	 * the larger ones. Several arrays below follow the same layout.
	 */
	public static final int[] STYLEABLE_g = new int[] {
		16842994, 2130968698, 2130968699, 2130969172, 2130969173, 2130969243, 2130969385, 2130969394
	};

	/**
	 * Has the same six ids in the same order as STYLEABLE_e5, but the two are separate array
	 * objects, so a write into one does not show in the other. A position gives the same id in
	 * both only while their contents stay equal.
	 */
	public static final int[] STYLEABLE_h = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	/**
	 * The id 16843161 sits at position 1 here, at position 0 in STYLEABLE_j, and is the only entry
	 * of STYLEABLE_f5.
	 */
	public static final int[] STYLEABLE_i = new int[] {
		16842960, 16843161
	};

	public static final int[] STYLEABLE_j = new int[] {
		16843161, 16843849, 16843850, 16843851
	};

	public static final int[] STYLEABLE_k = new int[] {
		16842964, 16843919, 16844096, 2130968923, 2130968946, 2130969162, 2130969163, 2130969424
	};

	/**
	 * The ids need not be contiguous. This run jumps from 2130969419 to 2130969421, and 2130969420
	 * appears in STYLEABLE_q3 instead.
	 */
	public static final int[] STYLEABLE_t = new int[] {
		2130969418, 2130969419, 2130969421, 2130969422
	};

	public static final int[] STYLEABLE_u = new int[] {
		2130969160, 2130969161
	};

	public static final int[] STYLEABLE_x = new int[] {
		16843033, 2130969409, 2130969523, 2130969524
	};

	public static final int[] STYLEABLE_y = new int[] {
		16843074, 2130969519, 2130969520, 2130969521
	};

	/**
	 * Its first entry, 16842804, also opens STYLEABLE_A, STYLEABLE_n0, STYLEABLE_E3, STYLEABLE_n7
	 * and STYLEABLE_s7.
	 */
	public static final int[] STYLEABLE_z = new int[] {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};

	public static final int[] STYLEABLE_A = new int[] {
		16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968907, 2130968908,
		2130968909, 2130968910, 2130968912, 2130968913, 2130968914, 2130968915, 2130968971, 2130968994,
		2130969004, 2130969096, 2130969165, 2130969475, 2130969503
	};

	/**
	 * Holds 125 entries, at positions 0 to 124. The largest position constant in this table is 62,
	 * so positions 63 to 124 have no name here and are reachable only by computed or literal
	 * indices.
	 */
	public static final int[] STYLEABLE_B = new int[] {
		16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
		2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
		2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
		2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
		2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968633, 2130968673, 2130968691,
		2130968692, 2130968693, 2130968694, 2130968695, 2130968701, 2130968702, 2130968715, 2130968724,
		2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968783,
		2130968784, 2130968791, 2130968817, 2130968893, 2130968894, 2130968895, 2130968900, 2130968902,
		2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130969034, 2130969049, 2130969168,
		2130969169, 2130969170, 2130969171, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
		2130969179, 2130969180, 2130969181, 2130969182, 2130969272, 2130969273, 2130969274, 2130969296,
		2130969298, 2130969311, 2130969314, 2130969315, 2130969316, 2130969341, 2130969342, 2130969343,
		2130969344, 2130969406, 2130969407, 2130969443, 2130969486, 2130969488, 2130969489, 2130969490,
		2130969492, 2130969493, 2130969494, 2130969495, 2130969498, 2130969499, 2130969539, 2130969540,
		2130969541, 2130969542, 2130969578, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592,
		2130969593, 2130969594, 2130969595, 2130969596, 2130969597
	};

	public static final int[] STYLEABLE_C = new int[] {
		2130968643, 2130968653, 2130968655, 2130969036, 2130969214, 2130969251, 2130969576
	};

	/**
	 * Its last three entries, at positions 8, 9 and 10, are the whole of STYLEABLE_k2, where the
	 * same ids sit at positions 0, 1 and 2.
	 */
	public static final int[] STYLEABLE_K = new int[] {
		2130968651, 2130968923, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130969026,
		2130969262, 2130969264, 2130969265
	};

	public static final int[] STYLEABLE_L = new int[] {
		2130968651, 2130968923, 2130969066, 2130969069, 2130969071, 2130969072, 2130969075, 2130969087,
		2130969088, 2130969089, 2130969095, 2130969222
	};

	/**
	 * Holds 13 entries. Its last two, 2130969351 and 2130969354, form the whole of STYLEABLE_x3,
	 * and that same pair appears in several other arrays in this table.
	 */
	public static final int[] STYLEABLE_Y = new int[] {
		16843840, 2130968651, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669,
		2130968670, 2130968671, 2130969010, 2130969351, 2130969354
	};

	public static final int[] STYLEABLE_l0 = new int[] {
		2130968619
	};

	public static final int[] STYLEABLE_m0 = new int[] {
		16843071, 16843072, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711,
		2130968810, 2130968811, 2130968812, 2130968813, 2130968814
	};

	/**
	 * Holds 42 entries, at positions 0 to 41. Its first seven ids are the smaller kind, and the
	 * rest are the larger ones in rising order.
	 */
	public static final int[] STYLEABLE_n0 = new int[] {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968718, 2130968719,
		2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731,
		2130968732, 2130968733, 2130968734, 2130968735, 2130968740, 2130968741, 2130968742, 2130968744,
		2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968936,
		2130969024, 2130969039, 2130969043, 2130969326, 2130969351, 2130969354, 2130969381, 2130969500,
		2130969504
	};

	/**
	 * Shares 2130969349 and 2130969396 with the three-entry STYLEABLE_S2, at positions 4 and 6
	 * here but 1 and 2 there.
	 */
	public static final int[] STYLEABLE_d1 = new int[] {
		2130968717, 2130968736, 2130968737, 2130968738, 2130969349, 2130969395, 2130969396
	};

	public static final int[] STYLEABLE_l1 = new int[] {
		2130969574
	};

	public static final int[] STYLEABLE_n1 = new int[] {
		2130969208, 2130969350
	};

	public static final int[] STYLEABLE_q1 = new int[] {
		2130968766, 2130968767, 2130968815, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
		2130968953, 2130968954, 2130969217, 2130969331, 2130969333, 2130969425, 2130969525, 2130969526,
		2130969538
	};

	public static final int[] STYLEABLE_r1 = new int[] {
		2130969104, 2130969105
	};

	public static final int[] STYLEABLE_s1 = new int[] {
		16843173, 16843551, 2130968620
	};

	public static final int[] STYLEABLE_t1 = new int[] {
		16843015, 2130968696, 2130968703, 2130968704
	};

	/**
	 * Holds 109 entries and overlaps heavily with STYLEABLE_x1, which has two extra ids, 16843189
	 * and 16843190, at its positions 13 and 14. Every shared id after that point sits two places
	 * later in x1. For example, 2130968624 is at 27 here and at 29 there.
	 */
	public static final int[] STYLEABLE_u1 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968658,
		2130968659, 2130968660, 2130968714, 2130968800, 2130968906, 2130968974, 2130968975, 2130968976,
		2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
		2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969106,
		2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
		2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
		2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
		2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
		2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
		2130969147, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
		2130969156, 2130969237, 2130969238, 2130969280, 2130969287, 2130969557, 2130969559, 2130969579
	};

	/**
	 * Contains 16842965 to 16842969, which STYLEABLE_u1 lacks, and ends with 2130969159. Positions
	 * counted in u1 or x1 do not carry over to this array.
	 */
	public static final int[] STYLEABLE_v1 = new int[] {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
		16843071, 16843072, 16843699, 16843700, 16843840, 2130968658, 2130968659, 2130968660, 2130968714,
		2130968797, 2130968800, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
		2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988,
		2130968989, 2130968990, 2130968991, 2130968992, 2130969098, 2130969106, 2130969107, 2130969108,
		2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
		2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
		2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
		2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
		2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969149,
		2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969159
	};

	public static final int[] STYLEABLE_w1 = new int[] {
		2130968802, 2130969291
	};

	/**
	 * Holds 111 entries. A third extra id, 2130968892 at position 35, widens the offset from
	 * STYLEABLE_u1 to three, so 2130968906 sits at 33 in u1 and at 36 here.
	 */
	public static final int[] STYLEABLE_x1 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968624, 2130968658, 2130968659, 2130968660, 2130968714, 2130968800, 2130968892, 2130968906,
		2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981,
		2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990,
		2130968991, 2130968992, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
		2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
		2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
		2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
		2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
		2130969144, 2130969145, 2130969146, 2130969147, 2130969149, 2130969150, 2130969151, 2130969152,
		2130969153, 2130969154, 2130969155, 2130969156, 2130969237, 2130969238, 2130969280, 2130969287,
		2130969557, 2130969559
	};

	public static final int[] STYLEABLE_y1 = new int[] {
		2130969092, 2130969423
	};

	/**
	 * Contains 2130969148, which u1, v1 and x1 skip between 2130969147 and 2130969149.
	 */
	public static final int[] STYLEABLE_z1 = new int[] {
		16842931, 2130969101, 2130969102, 2130969103, 2130969148, 2130969157, 2130969158
	};

	/**
	 * Holds 9 entries and skips 2130968878 between 2130968877 and 2130968879. That id instead sits
	 * at position 9 of STYLEABLE_a.
	 */
	public static final int[] STYLEABLE_A1 = new int[] {
		2130968632, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968879,
		2130968880
	};

	public static final int[] STYLEABLE_B1 = new int[] {
		2130968630, 2130968631, 2130968656, 2130968769, 2130968911, 2130969009, 2130969405, 2130969507
	};

	public static final int[] STYLEABLE_C1 = new int[] {
		2130968765, 2130968923, 2130968955, 2130969024, 2130969381, 2130969392
	};

	/**
	 * STYLEABLE_W1 below holds only this array's first id, 2130968661, so position 0 reads the
	 * same id in both, while position 1 exists only here.
	 */
	public static final int[] STYLEABLE_D1 = new int[] {
		2130968661, 2130968662
	};

	public static final int[] STYLEABLE_G1 = new int[] {
		16842766, 2130968651, 2130968652, 2130968672, 2130968923, 2130968936, 2130968962, 2130968963,
		2130969024, 2130969037, 2130969216, 2130969303, 2130969326, 2130969351, 2130969354, 2130969381,
		2130969569
	};

	public static final int[] STYLEABLE_W1 = new int[] {
		2130968661
	};

	public static final int[] STYLEABLE_Y1 = new int[] {
		2130969083, 2130969166
	};

	/**
	 * Holds seven consecutive ids, 2130968995 to 2130969001, at positions 0 to 6.
	 */
	public static final int[] STYLEABLE_b2 = new int[] {
		2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001
	};

	public static final int[] STYLEABLE_c2 = new int[] {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130968993, 2130969003, 2130969004, 2130969005,
		2130969565
	};

	public static final int[] STYLEABLE_d2 = new int[] {
		16843017, 16843264, 2130969006
	};

	public static final int[] STYLEABLE_h2 = new int[] {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
	};

	public static final int[] STYLEABLE_i2 = new int[] {
		16843173, 16844052
	};

	public static final int[] STYLEABLE_j2 = new int[] {
		2130968622, 2130968689, 2130968816, 2130968869, 2130969260, 2130969327, 2130969328, 2130969329,
		2130969582
	};

	public static final int[] STYLEABLE_k2 = new int[] {
		2130969262, 2130969264, 2130969265
	};

	/**
	 * Holds 18 entries. STYLEABLE_t7 equals this array without its first entry, so t7 position k
	 * reads the same id as position k + 1 here, for k from 0 to 10.
	 */
	public static final int[] STYLEABLE_l2 = new int[] {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968871, 2130969008, 2130969237, 2130969239, 2130969557, 2130969559
	};

	/**
	 * Has 20 entries, like STYLEABLE_o2, and matches it up to position 15. From position 16 they
	 * differ: this array reads 2130969584 there, while o2 reads 2130969583, because the final four
	 * ids are shifted by one.
	 */
	public static final int[] STYLEABLE_m2 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968871, 2130969008, 2130969237, 2130969239, 2130969557, 2130969559, 2130969584,
		2130969585, 2130969586, 2130969587
	};

	public static final int[] STYLEABLE_n2 = new int[] {
		2130968871, 2130968906, 2130969008, 2130969091, 2130969239, 2130969280, 2130969282, 2130969283,
		2130969284, 2130969285, 2130969397, 2130969557
	};

	public static final int[] STYLEABLE_o2 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968871, 2130969008, 2130969237, 2130969239, 2130969557, 2130969559, 2130969583,
		2130969584, 2130969585, 2130969586
	};

	public static final int[] STYLEABLE_p2 = new int[] {
		2130969008, 2130969239, 2130969240, 2130969241, 2130969253, 2130969255, 2130969256, 2130969561,
		2130969562, 2130969563
	};

	/**
	 * Skips 2130969137, which u1, v1 and x1 include. Positions in this array stop lining up with
	 * theirs from that point on.
	 */
	public static final int[] STYLEABLE_q2 = new int[] {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968658, 2130968659, 2130968660, 2130968714, 2130968800, 2130969106, 2130969107, 2130969108,
		2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
		2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
		2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
		2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141,
		2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969149, 2130969150,
		2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969215, 2130969219,
		2130969223, 2130969227
	};

	public static final int[] STYLEABLE_r2 = new int[] {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130968899, 2130968901, 2130969221, 2130969379
	};

	public static final int[] STYLEABLE_s2 = new int[] {
		16842931, 16842996, 16842997, 16843137
	};

	public static final int[] STYLEABLE_t2 = new int[] {
		16843436, 16843437
	};

	public static final int[] STYLEABLE_u2 = new int[] {
		2130968644, 2130968645, 2130968646, 2130968647
	};

	public static final int[] STYLEABLE_v2 = new int[] {
		2130969185, 2130969186, 2130969187, 2130969188, 2130969189
	};

	/**
	 * Its only id, 16843296, is also at position 2 of STYLEABLE_E4.
	 */
	public static final int[] STYLEABLE_w2 = new int[] {
		16843296
	};

	/**
	 * Holds 21 entries. Its last four, at positions 17 to 20, equal the whole of STYLEABLE_Q4, and
	 * its positions 1 to 4 hold the ids that open STYLEABLE_f3 at positions 0 to 3.
	 */
	public static final int[] STYLEABLE_y2 = new int[] {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968651, 2130968652, 2130968825,
		2130968923, 2130969038, 2130969040, 2130969041, 2130969042, 2130969044, 2130969045, 2130969326,
		2130969351, 2130969354, 2130969426, 2130969427
	};

	public static final int[] STYLEABLE_S2 = new int[] {
		2130968716, 2130969349, 2130969396
	};

	public static final int[] STYLEABLE_W2 = new int[] {
		16843277, 2130968881, 2130968882, 2130968883, 2130968884, 2130969313, 2130969598, 2130969599,
		2130969600
	};

	public static final int[] STYLEABLE_f3 = new int[] {
		16843191, 16843192, 16843193, 16843194, 2130969067, 2130969076, 2130969077, 2130969084,
		2130969085, 2130969089
	};

	public static final int[] STYLEABLE_q3 = new int[] {
		16843237, 2130968708, 2130968718, 2130968720, 2130968721, 2130968722, 2130969326, 2130969351,
		2130969354, 2130969420, 2130969426, 2130969427
	};

	/**
	 * Has the same two ids in the same order as STYLEABLE_u3. The two are separate objects, so
	 * each can be changed without affecting the other.
	 */
	public static final int[] STYLEABLE_r3 = new int[] {
		2130968703, 2130969570
	};

	public static final int[] STYLEABLE_u3 = new int[] {
		2130968703, 2130969570
	};

	public static final int[] STYLEABLE_x3 = new int[] {
		2130969351, 2130969354
	};

	/**
	 * Differs from STYLEABLE_E3 only at position 0. Positions 1 and 2 read the same ids in both.
	 */
	public static final int[] STYLEABLE_A3 = new int[] {
		16843958, 16844159, 2130969165
	};

	public static final int[] STYLEABLE_E3 = new int[] {
		16842804, 16844159, 2130969165
	};

	public static final int[] STYLEABLE_I3 = new int[] {
		2130969246
	};

	public static final int[] STYLEABLE_K3 = new int[] {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};

	public static final int[] STYLEABLE_L3 = new int[] {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968591, 2130968609, 2130968611, 2130968621, 2130968803,
		2130969044, 2130969045, 2130969252, 2130969377, 2130969544
	};

	public static final int[] STYLEABLE_M3 = new int[] {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969302, 2130969429
	};

	public static final int[] STYLEABLE_N3 = new int[] {
		2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233
	};

	public static final int[] STYLEABLE_O3 = new int[] {
		2130968624, 2130968906, 2130969236, 2130969238, 2130969280, 2130969557
	};

	public static final int[] STYLEABLE_P3 = new int[] {
		2130969254, 2130969257
	};

	public static final int[] STYLEABLE_Q3 = new int[] {
		2130968628, 2130968870, 2130969098, 2130969234, 2130969237, 2130969382
	};

	public static final int[] STYLEABLE_R3 = new int[] {
		2130968886, 2130969099
	};

	public static final int[] STYLEABLE_S3 = new int[] {
		2130969472, 2130969473, 2130969474
	};

	/**
	 * Holds 23 entries, at positions 0 to 22, and ends with the same 2130969351 and 2130969354
	 * pair seen in STYLEABLE_x3.
	 */
	public static final int[] STYLEABLE_T3 = new int[] {
		16842964, 16842973, 16843039, 2130968923, 2130969018, 2130969066, 2130969068, 2130969070,
		2130969071, 2130969072, 2130969073, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
		2130969081, 2130969082, 2130969086, 2130969089, 2130969222, 2130969351, 2130969354
	};

	public static final int[] STYLEABLE_p4 = new int[] {
		2130968754, 2130969471
	};

	public static final int[] STYLEABLE_q4 = new int[] {
		2130968903, 2130968904, 2130968905, 2130969164, 2130969211, 2130969218, 2130969242, 2130969249,
		2130969258, 2130969545, 2130969546, 2130969547
	};

	public static final int[] STYLEABLE_r4 = new int[] {
		16843126, 16843465, 2130969259
	};

	public static final int[] STYLEABLE_s4 = new int[] {
		2130969417
	};

	public static final int[] STYLEABLE_t4 = new int[] {
		16843065, 2130968747, 2130968748, 2130969012, 2130969051, 2130969052, 2130969053, 2130969058,
		2130969059, 2130969063, 2130969167, 2130969224, 2130969378, 2130969550
	};

	public static final int[] STYLEABLE_u4 = new int[] {
		16842972, 16843551, 2130969137, 2130969237, 2130969579
	};

	public static final int[] STYLEABLE_v4 = new int[] {
		2130969208
	};

	public static final int[] STYLEABLE_x4 = new int[] {
		2130969225, 2130969575
	};

	public static final int[] STYLEABLE_y4 = new int[] {
		2130969261, 2130969267
	};

	public static final int[] STYLEABLE_z4 = new int[] {
		16842948, 16842987, 16842993, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968,
		2130969100, 2130969324, 2130969404, 2130969410
	};

	public static final int[] STYLEABLE_A4 = new int[] {
		2130969062
	};

	public static final int[] STYLEABLE_C4 = new int[] {
		2130968668
	};

	public static final int[] STYLEABLE_E4 = new int[] {
		16842970, 16843039, 16843296, 16843364, 2130968755, 2130968796, 2130968887, 2130969011,
		2130969046, 2130969097, 2130969308, 2130969309, 2130969339, 2130969340, 2130969430, 2130969438,
		2130969580
	};

	public static final int[] STYLEABLE_F4 = new int[] {
		2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968826, 2130968827, 2130968828,
		2130968829, 2130968830
	};

	/**
	 * Equals the last four entries of STYLEABLE_y2, but starts at position 0 here instead of 17.
	 */
	public static final int[] STYLEABLE_Q4 = new int[] {
		2130969351, 2130969354, 2130969426, 2130969427
	};

	public static final int[] STYLEABLE_R4 = new int[] {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969013, 2130969014, 2130969093, 2130969094,
		2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969516, 2130969517, 2130969518,
		2130969522, 2130969550, 2130969551, 2130969552, 2130969553
	};

	public static final int[] STYLEABLE_S4 = new int[] {
		2130969400, 2130969401, 2130969402
	};

	public static final int[] STYLEABLE_T4 = new int[] {
		16843039, 2130968610, 2130968625, 2130968648, 2130968651, 2130968652, 2130968923, 2130969212
	};

	public static final int[] STYLEABLE_c5 = new int[] {
		16842930, 16843126, 16843131, 16843362, 2130969297
	};

	public static final int[] STYLEABLE_d5 = new int[] {
		16842960, 2130968801
	};

	public static final int[] STYLEABLE_e5 = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	public static final int[] STYLEABLE_f5 = new int[] {
		16843161
	};

	public static final int[] STYLEABLE_g5 = new int[] {
		2130968888
	};

	public static final int[] STYLEABLE_h5 = new int[] {
		16843044, 16843045, 16843074, 2130969384, 2130969408, 2130969441, 2130969442, 2130969444,
		2130969513, 2130969514, 2130969515, 2130969549, 2130969554, 2130969555
	};

	public static final int[] STYLEABLE_i5 = new int[] {
		2130969570
	};

	public static final int[] STYLEABLE_j5 = new int[] {
		16842754, 16842994, 16843087
	};

	/**
	 * Holds 25 entries and skips 2130969467 in an otherwise consecutive run. From that gap on,
	 * each id sits one place earlier than a plain count from 2130969445 would put it.
	 */
	public static final int[] STYLEABLE_n5 = new int[] {
		2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452,
		2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460,
		2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969468, 2130969469,
		2130969470
	};

	public static final int[] STYLEABLE_N5 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130968994, 2130969004, 2130969475, 2130969503
	};

	public static final int[] STYLEABLE_b6 = new int[] {
		2130969501
	};

	/**
	 * Holds 63 entries, at positions 0 to 62. This makes it the only array here whose size exactly
	 * fits the highest position constant in the table, 62.
	 */
	public static final int[] STYLEABLE_d6 = new int[] {
		16842766, 16842906, 16843088, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
		2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968831, 2130968832,
		2130968833, 2130968834, 2130968835, 2130968836, 2130968928, 2130968929, 2130968930, 2130968931,
		2130968932, 2130968933, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942,
		2130968943, 2130968947, 2130969020, 2130969021, 2130969022, 2130969023, 2130969030, 2130969031,
		2130969032, 2130969033, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969288,
		2130969289, 2130969290, 2130969299, 2130969300, 2130969301, 2130969351, 2130969354, 2130969412,
		2130969413, 2130969414, 2130969415, 2130969416, 2130969435, 2130969436, 2130969437
	};

	public static final int[] STYLEABLE_n7 = new int[] {
		16842804, 2130968934, 2130968935
	};

	/**
	 * Holds 30 entries. The six ids 2130968804 to 2130968809 sit at positions 5 to 10 here and at
	 * positions 3 to 8 of STYLEABLE_a.
	 */
	public static final int[] STYLEABLE_r7 = new int[] {
		16842927, 16843072, 2130968697, 2130968763, 2130968764, 2130968804, 2130968805, 2130968806,
		2130968807, 2130968808, 2130968809, 2130969183, 2130969184, 2130969213, 2130969222, 2130969244,
		2130969245, 2130969297, 2130969431, 2130969432, 2130969433, 2130969525, 2130969527, 2130969528,
		2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534
	};

	public static final int[] STYLEABLE_s7 = new int[] {
		16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968651
	};

	public static final int[] STYLEABLE_t7 = new int[] {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840
	};

	public static final int[] STYLEABLE_u7 = new int[] {
		16842960, 2130968640, 2130968798, 2130968799, 2130968919, 2130969099, 2130969235, 2130969280,
		2130969411, 2130969556, 2130969558
	};

	public static final int[] STYLEABLE_v7 = new int[] {
		2130968801, 2130969318, 2130969319, 2130969320, 2130969321
	};

	public static final int[] STYLEABLE_w7 = new int[] {
		16842752, 16842970, 2130969263, 2130969266, 2130969505
	};

	public static final int[] STYLEABLE_x7 = new int[] {
		16842964, 2130968651, 2130968652
	};

	/**
	 * Its only id, 16842948, also opens STYLEABLE_u1, STYLEABLE_v1, STYLEABLE_x1, STYLEABLE_q2 and
	 * STYLEABLE_z4.
	 */
	public static final int[] STYLEABLE_y7 = new int[] {
		16842948
	};

	/**
	 * The id 16842960 at position 0 also opens STYLEABLE_i, STYLEABLE_d5 and STYLEABLE_u7.
	 * Position 0 is the one index that agrees across all four arrays.
	 */
	public static final int[] STYLEABLE_z7 = new int[] {
		16842960, 16842994, 16842995
	};

}
