package com.torderio.elearning;

/**
 * Every field is a compile-time constant, so callers hold copies and all of them must be rebuilt
 * when a value changes. All values share the high half 0x7f0c, so they are all positive ints. No
 * two fields share a value, which matters if any two of them are ever used as case labels in the
 * same switch, since that would not compile. Within each suffix group the values rise in the
 * declared letter order: lowercase bare names are the lowest (0x1e to 0x59), then uppercase bare
 * names (0x5b to 0x80), then the 0, 1, 2 and 3 groups in turn. The decimal in each trailing
 * comment must match its hex literal, for example 0x7f0c005b is 2131492955; nothing checks this.
 */
public final class LayoutResourceIds {

	/**
	 * @type int
	 **/
	public final static int layoutA = 0x7f0c005b; /* (int) 2131492955 */

	/**
	 * @type int
	 **/
	public final static int layoutA0 = 0x7f0c00f3; /* (int) 2131493107 */

	/**
	 * @type int
	 **/
	public final static int layoutA1 = 0x7f0c0168; /* (int) 2131493224 */

	/**
	 * @type int
	 **/
	public final static int layoutA2 = 0x7f0c01e7; /* (int) 2131493351 */

	/**
	 * @type int
	 **/
	public final static int layoutB = 0x7f0c005c; /* (int) 2131492956 */

	/**
	 * @type int
	 **/
	public final static int layoutB0 = 0x7f0c00f6; /* (int) 2131493110 */

	/**
	 * @type int
	 **/
	public final static int layoutB1 = 0x7f0c0169; /* (int) 2131493225 */

	/**
	 * @type int
	 **/
	public final static int layoutB2 = 0x7f0c020d; /* (int) 2131493389 */

	/**
	 * @type int
	 **/
	public final static int layoutC = 0x7f0c005d; /* (int) 2131492957 */

	/**
	 * @type int
	 **/
	public final static int layoutC0 = 0x7f0c00f7; /* (int) 2131493111 */

	/**
	 * @type int
	 **/
	public final static int layoutC1 = 0x7f0c016b; /* (int) 2131493227 */

	/**
	 * @type int
	 **/
	public final static int layoutC2 = 0x7f0c020e; /* (int) 2131493390 */

	/**
	 * @type int
	 **/
	public final static int layoutD = 0x7f0c005e; /* (int) 2131492958 */

	/**
	 * @type int
	 **/
	public final static int layoutD0 = 0x7f0c00f8; /* (int) 2131493112 */

	/**
	 * @type int
	 **/
	public final static int layoutD1 = 0x7f0c016c; /* (int) 2131493228 */

	/**
	 * @type int
	 **/
	public final static int layoutD2 = 0x7f0c0212; /* (int) 2131493394 */

	/**
	 * @type int
	 **/
	public final static int layoutE = 0x7f0c005f; /* (int) 2131492959 */

	/**
	 * @type int
	 **/
	public final static int layoutE0 = 0x7f0c00f9; /* (int) 2131493113 */

	/**
	 * @type int
	 **/
	public final static int layoutE1 = 0x7f0c016d; /* (int) 2131493229 */

	/**
	 * @type int
	 **/
	public final static int layoutE2 = 0x7f0c0215; /* (int) 2131493397 */

	/**
	 * @type int
	 **/
	public final static int layoutF = 0x7f0c0060; /* (int) 2131492960 */

	/**
	 * @type int
	 **/
	public final static int layoutF0 = 0x7f0c00fb; /* (int) 2131493115 */

	/**
	 * @type int
	 **/
	public final static int layoutF1 = 0x7f0c016e; /* (int) 2131493230 */

	/**
	 * @type int
	 **/
	public final static int layoutF2 = 0x7f0c0216; /* (int) 2131493398 */

	/**
	 * @type int
	 **/
	public final static int layoutG = 0x7f0c0063; /* (int) 2131492963 */

	/**
	 * @type int
	 **/
	public final static int layoutG0 = 0x7f0c0105; /* (int) 2131493125 */

	/**
	 * @type int
	 **/
	public final static int layoutG1 = 0x7f0c0172; /* (int) 2131493234 */

	/**
	 * @type int
	 **/
	public final static int layoutG2 = 0x7f0c0218; /* (int) 2131493400 */

	/**
	 * @type int
	 **/
	public final static int layoutH = 0x7f0c0067; /* (int) 2131492967 */

	/**
	 * @type int
	 **/
	public final static int layoutH0 = 0x7f0c0106; /* (int) 2131493126 */

	/**
	 * @type int
	 **/
	public final static int layoutH1 = 0x7f0c0173; /* (int) 2131493235 */

	/**
	 * @type int
	 **/
	public final static int layoutH2 = 0x7f0c021a; /* (int) 2131493402 */

	/**
	 * @type int
	 **/
	public final static int layoutI = 0x7f0c006b; /* (int) 2131492971 */

	/**
	 * @type int
	 **/
	public final static int layoutI0 = 0x7f0c0107; /* (int) 2131493127 */

	/**
	 * @type int
	 **/
	public final static int layoutI1 = 0x7f0c0174; /* (int) 2131493236 */

	/**
	 * @type int
	 **/
	public final static int layoutI2 = 0x7f0c0221; /* (int) 2131493409 */

	/**
	 * @type int
	 **/
	public final static int layoutJ = 0x7f0c006c; /* (int) 2131492972 */

	/**
	 * @type int
	 **/
	public final static int layoutJ0 = 0x7f0c0108; /* (int) 2131493128 */

	/**
	 * @type int
	 **/
	public final static int layoutJ1 = 0x7f0c017b; /* (int) 2131493243 */

	/**
	 * @type int
	 **/
	public final static int layoutJ2 = 0x7f0c0222; /* (int) 2131493410 */

	/**
	 * @type int
	 **/
	public final static int layoutK = 0x7f0c006e; /* (int) 2131492974 */

	/**
	 * @type int
	 **/
	public final static int layoutK0 = 0x7f0c0109; /* (int) 2131493129 */

	/**
	 * @type int
	 **/
	public final static int layoutK1 = 0x7f0c017d; /* (int) 2131493245 */

	/**
	 * @type int
	 **/
	public final static int layoutK2 = 0x7f0c0226; /* (int) 2131493414 */

	/**
	 * @type int
	 **/
	public final static int layoutL = 0x7f0c006f; /* (int) 2131492975 */

	/**
	 * @type int
	 **/
	public final static int layoutL0 = 0x7f0c010f; /* (int) 2131493135 */

	/**
	 * @type int
	 **/
	public final static int layoutL1 = 0x7f0c0180; /* (int) 2131493248 */

	/**
	 * @type int
	 **/
	public final static int layoutL2 = 0x7f0c0227; /* (int) 2131493415 */

	/**
	 * @type int
	 **/
	public final static int layoutM = 0x7f0c0072; /* (int) 2131492978 */

	/**
	 * @type int
	 **/
	public final static int layoutM0 = 0x7f0c0112; /* (int) 2131493138 */

	/**
	 * @type int
	 **/
	public final static int layoutM1 = 0x7f0c0181; /* (int) 2131493249 */

	/**
	 * @type int
	 **/
	public final static int layoutM2 = 0x7f0c0229; /* (int) 2131493417 */

	/**
	 * @type int
	 **/
	public final static int layoutN = 0x7f0c0073; /* (int) 2131492979 */

	/**
	 * @type int
	 **/
	public final static int layoutN0 = 0x7f0c0114; /* (int) 2131493140 */

	/**
	 * @type int
	 **/
	public final static int layoutN1 = 0x7f0c0182; /* (int) 2131493250 */

	/**
	 * @type int
	 **/
	public final static int layoutN2 = 0x7f0c022b; /* (int) 2131493419 */

	/**
	 * @type int
	 **/
	public final static int layoutO = 0x7f0c0074; /* (int) 2131492980 */

	/**
	 * @type int
	 **/
	public final static int layoutO0 = 0x7f0c0117; /* (int) 2131493143 */

	/**
	 * @type int
	 **/
	public final static int layoutO1 = 0x7f0c0183; /* (int) 2131493251 */

	/**
	 * @type int
	 **/
	public final static int layoutO2 = 0x7f0c022c; /* (int) 2131493420 */

	/**
	 * @type int
	 **/
	public final static int layoutP = 0x7f0c0075; /* (int) 2131492981 */

	/**
	 * @type int
	 **/
	public final static int layoutP0 = 0x7f0c011a; /* (int) 2131493146 */

	/**
	 * @type int
	 **/
	public final static int layoutP1 = 0x7f0c0184; /* (int) 2131493252 */

	/**
	 * @type int
	 **/
	public final static int layoutP2 = 0x7f0c022d; /* (int) 2131493421 */

	/**
	 * @type int
	 **/
	public final static int layoutQ = 0x7f0c0077; /* (int) 2131492983 */

	/**
	 * @type int
	 **/
	public final static int layoutQ0 = 0x7f0c011b; /* (int) 2131493147 */

	/**
	 * @type int
	 **/
	public final static int layoutQ1 = 0x7f0c0187; /* (int) 2131493255 */

	/**
	 * @type int
	 **/
	public final static int layoutQ2 = 0x7f0c022f; /* (int) 2131493423 */

	/**
	 * @type int
	 **/
	public final static int layoutR = 0x7f0c0078; /* (int) 2131492984 */

	/**
	 * @type int
	 **/
	public final static int layoutR0 = 0x7f0c0121; /* (int) 2131493153 */

	/**
	 * @type int
	 **/
	public final static int layoutR1 = 0x7f0c0188; /* (int) 2131493256 */

	/**
	 * @type int
	 **/
	public final static int layoutR2 = 0x7f0c0232; /* (int) 2131493426 */

	/**
	 * @type int
	 **/
	public final static int layoutS = 0x7f0c0079; /* (int) 2131492985 */

	/**
	 * @type int
	 **/
	public final static int layoutS0 = 0x7f0c0122; /* (int) 2131493154 */

	/**
	 * @type int
	 **/
	public final static int layoutS1 = 0x7f0c0189; /* (int) 2131493257 */

	/**
	 * @type int
	 **/
	public final static int layoutS2 = 0x7f0c0233; /* (int) 2131493427 */

	/**
	 * @type int
	 **/
	public final static int layoutT = 0x7f0c007a; /* (int) 2131492986 */

	/**
	 * @type int
	 **/
	public final static int layoutT0 = 0x7f0c0123; /* (int) 2131493155 */

	/**
	 * @type int
	 **/
	public final static int layoutT1 = 0x7f0c018a; /* (int) 2131493258 */

	/**
	 * @type int
	 **/
	public final static int layoutT2 = 0x7f0c0234; /* (int) 2131493428 */

	/**
	 * @type int
	 **/
	public final static int layoutU = 0x7f0c007b; /* (int) 2131492987 */

	/**
	 * @type int
	 **/
	public final static int layoutU0 = 0x7f0c0127; /* (int) 2131493159 */

	/**
	 * @type int
	 **/
	public final static int layoutU1 = 0x7f0c018e; /* (int) 2131493262 */

	/**
	 * @type int
	 **/
	public final static int layoutU2 = 0x7f0c023b; /* (int) 2131493435 */

	/**
	 * @type int
	 **/
	public final static int layoutV = 0x7f0c007c; /* (int) 2131492988 */

	/**
	 * @type int
	 **/
	public final static int layoutV0 = 0x7f0c0130; /* (int) 2131493168 */

	/**
	 * @type int
	 **/
	public final static int layoutV1 = 0x7f0c018f; /* (int) 2131493263 */

	/**
	 * @type int
	 **/
	public final static int layoutV2 = 0x7f0c0240; /* (int) 2131493440 */

	/**
	 * @type int
	 **/
	public final static int layoutW = 0x7f0c007d; /* (int) 2131492989 */

	/**
	 * @type int
	 **/
	public final static int layoutW0 = 0x7f0c0131; /* (int) 2131493169 */

	/**
	 * @type int
	 **/
	public final static int layoutW1 = 0x7f0c0190; /* (int) 2131493264 */

	/**
	 * @type int
	 **/
	public final static int layoutW2 = 0x7f0c0241; /* (int) 2131493441 */

	/**
	 * @type int
	 **/
	public final static int layoutX = 0x7f0c007e; /* (int) 2131492990 */

	/**
	 * @type int
	 **/
	public final static int layoutX0 = 0x7f0c0132; /* (int) 2131493170 */

	/**
	 * @type int
	 **/
	public final static int layoutX1 = 0x7f0c0193; /* (int) 2131493267 */

	/**
	 * @type int
	 **/
	public final static int layoutX2 = 0x7f0c0244; /* (int) 2131493444 */

	/**
	 * @type int
	 **/
	public final static int layoutY = 0x7f0c007f; /* (int) 2131492991 */

	/**
	 * @type int
	 **/
	public final static int layoutY0 = 0x7f0c0133; /* (int) 2131493171 */

	/**
	 * @type int
	 **/
	public final static int layoutY1 = 0x7f0c0194; /* (int) 2131493268 */

	/**
	 * @type int
	 **/
	public final static int layoutY2 = 0x7f0c0245; /* (int) 2131493445 */

	/**
	 * @type int
	 **/
	public final static int layoutZ = 0x7f0c0080; /* (int) 2131492992 */

	/**
	 * @type int
	 **/
	public final static int layoutZ0 = 0x7f0c0134; /* (int) 2131493172 */

	/**
	 * @type int
	 **/
	public final static int layoutZ1 = 0x7f0c0195; /* (int) 2131493269 */

	/**
	 * @type int
	 **/
	public final static int layoutZ2 = 0x7f0c024c; /* (int) 2131493452 */

	/**
	 * @type int
	 **/
	public final static int layouta = 0x7f0c001e; /* (int) 2131492894 */

	/**
	 * @type int
	 **/
	public final static int layouta0 = 0x7f0c0081; /* (int) 2131492993 */

	/**
	 * @type int
	 **/
	public final static int layouta1 = 0x7f0c0135; /* (int) 2131493173 */

	/**
	 * @type int
	 **/
	public final static int layouta2 = 0x7f0c019a; /* (int) 2131493274 */

	/**
	 * @type int
	 **/
	public final static int layouta3 = 0x7f0c0251; /* (int) 2131493457 */

	/**
	 * @type int
	 **/
	public final static int layoutb = 0x7f0c0020; /* (int) 2131492896 */

	/**
	 * @type int
	 **/
	public final static int layoutb0 = 0x7f0c0082; /* (int) 2131492994 */

	/**
	 * @type int
	 **/
	public final static int layoutb1 = 0x7f0c0139; /* (int) 2131493177 */

	/**
	 * @type int
	 **/
	public final static int layoutb2 = 0x7f0c019b; /* (int) 2131493275 */

	/**
	 * @type int
	 **/
	public final static int layoutb3 = 0x7f0c0252; /* (int) 2131493458 */

	/**
	 * @type int
	 **/
	public final static int layoutc = 0x7f0c0022; /* (int) 2131492898 */

	/**
	 * @type int
	 **/
	public final static int layoutc0 = 0x7f0c00cd; /* (int) 2131493069 */

	/**
	 * @type int
	 **/
	public final static int layoutc1 = 0x7f0c013a; /* (int) 2131493178 */

	/**
	 * @type int
	 **/
	public final static int layoutc2 = 0x7f0c019c; /* (int) 2131493276 */

	/**
	 * @type int
	 **/
	public final static int layoutc3 = 0x7f0c0254; /* (int) 2131493460 */

	/**
	 * @type int
	 **/
	public final static int layoutd = 0x7f0c0023; /* (int) 2131492899 */

	/**
	 * @type int
	 **/
	public final static int layoutd0 = 0x7f0c00ce; /* (int) 2131493070 */

	/**
	 * @type int
	 **/
	public final static int layoutd1 = 0x7f0c013e; /* (int) 2131493182 */

	/**
	 * @type int
	 **/
	public final static int layoutd2 = 0x7f0c019d; /* (int) 2131493277 */

	/**
	 * @type int
	 **/
	public final static int layoute = 0x7f0c0024; /* (int) 2131492900 */

	/**
	 * @type int
	 **/
	public final static int layoute0 = 0x7f0c00cf; /* (int) 2131493071 */

	/**
	 * @type int
	 **/
	public final static int layoute1 = 0x7f0c0140; /* (int) 2131493184 */

	/**
	 * @type int
	 **/
	public final static int layoute2 = 0x7f0c019e; /* (int) 2131493278 */

	/**
	 * @type int
	 **/
	public final static int layoutf = 0x7f0c0027; /* (int) 2131492903 */

	/**
	 * @type int
	 **/
	public final static int layoutf0 = 0x7f0c00d2; /* (int) 2131493074 */

	/**
	 * @type int
	 **/
	public final static int layoutf1 = 0x7f0c0141; /* (int) 2131493185 */

	/**
	 * @type int
	 **/
	public final static int layoutf2 = 0x7f0c01a4; /* (int) 2131493284 */

	/**
	 * @type int
	 **/
	public final static int layoutg = 0x7f0c0029; /* (int) 2131492905 */

	/**
	 * @type int
	 **/
	public final static int layoutg0 = 0x7f0c00d3; /* (int) 2131493075 */

	/**
	 * @type int
	 **/
	public final static int layoutg1 = 0x7f0c0147; /* (int) 2131493191 */

	/**
	 * @type int
	 **/
	public final static int layoutg2 = 0x7f0c01a6; /* (int) 2131493286 */

	/**
	 * @type int
	 **/
	public final static int layouth = 0x7f0c002a; /* (int) 2131492906 */

	/**
	 * @type int
	 **/
	public final static int layouth0 = 0x7f0c00d4; /* (int) 2131493076 */

	/**
	 * @type int
	 **/
	public final static int layouth1 = 0x7f0c0148; /* (int) 2131493192 */

	/**
	 * @type int
	 **/
	public final static int layouth2 = 0x7f0c01a7; /* (int) 2131493287 */

	/**
	 * @type int
	 **/
	public final static int layouti = 0x7f0c002c; /* (int) 2131492908 */

	/**
	 * @type int
	 **/
	public final static int layouti0 = 0x7f0c00d5; /* (int) 2131493077 */

	/**
	 * @type int
	 **/
	public final static int layouti1 = 0x7f0c014c; /* (int) 2131493196 */

	/**
	 * @type int
	 **/
	public final static int layouti2 = 0x7f0c01a8; /* (int) 2131493288 */

	/**
	 * @type int
	 **/
	public final static int layoutj = 0x7f0c002d; /* (int) 2131492909 */

	/**
	 * @type int
	 **/
	public final static int layoutj0 = 0x7f0c00d6; /* (int) 2131493078 */

	/**
	 * @type int
	 **/
	public final static int layoutj1 = 0x7f0c014d; /* (int) 2131493197 */

	/**
	 * @type int
	 **/
	public final static int layoutj2 = 0x7f0c01af; /* (int) 2131493295 */

	/**
	 * @type int
	 **/
	public final static int layoutk = 0x7f0c0033; /* (int) 2131492915 */

	/**
	 * @type int
	 **/
	public final static int layoutk0 = 0x7f0c00d7; /* (int) 2131493079 */

	/**
	 * @type int
	 **/
	public final static int layoutk1 = 0x7f0c0150; /* (int) 2131493200 */

	/**
	 * @type int
	 **/
	public final static int layoutk2 = 0x7f0c01c0; /* (int) 2131493312 */

	/**
	 * @type int
	 **/
	public final static int layoutl = 0x7f0c0034; /* (int) 2131492916 */

	/**
	 * @type int
	 **/
	public final static int layoutl0 = 0x7f0c00d8; /* (int) 2131493080 */

	/**
	 * @type int
	 **/
	public final static int layoutl1 = 0x7f0c0154; /* (int) 2131493204 */

	/**
	 * @type int
	 **/
	public final static int layoutl2 = 0x7f0c01c1; /* (int) 2131493313 */

	/**
	 * @type int
	 **/
	public final static int layoutm = 0x7f0c0035; /* (int) 2131492917 */

	/**
	 * @type int
	 **/
	public final static int layoutm0 = 0x7f0c00d9; /* (int) 2131493081 */

	/**
	 * @type int
	 **/
	public final static int layoutm1 = 0x7f0c0155; /* (int) 2131493205 */

	/**
	 * @type int
	 **/
	public final static int layoutm2 = 0x7f0c01c3; /* (int) 2131493315 */

	/**
	 * @type int
	 **/
	public final static int layoutn = 0x7f0c0039; /* (int) 2131492921 */

	/**
	 * @type int
	 **/
	public final static int layoutn0 = 0x7f0c00da; /* (int) 2131493082 */

	/**
	 * @type int
	 **/
	public final static int layoutn1 = 0x7f0c0159; /* (int) 2131493209 */

	/**
	 * @type int
	 **/
	public final static int layoutn2 = 0x7f0c01c4; /* (int) 2131493316 */

	/**
	 * @type int
	 **/
	public final static int layouto = 0x7f0c003a; /* (int) 2131492922 */

	/**
	 * @type int
	 **/
	public final static int layouto0 = 0x7f0c00db; /* (int) 2131493083 */

	/**
	 * @type int
	 **/
	public final static int layouto1 = 0x7f0c015a; /* (int) 2131493210 */

	/**
	 * @type int
	 **/
	public final static int layouto2 = 0x7f0c01c5; /* (int) 2131493317 */

	/**
	 * @type int
	 **/
	public final static int layoutp = 0x7f0c0045; /* (int) 2131492933 */

	/**
	 * @type int
	 **/
	public final static int layoutp0 = 0x7f0c00dc; /* (int) 2131493084 */

	/**
	 * @type int
	 **/
	public final static int layoutp1 = 0x7f0c015b; /* (int) 2131493211 */

	/**
	 * @type int
	 **/
	public final static int layoutp2 = 0x7f0c01c6; /* (int) 2131493318 */

	/**
	 * @type int
	 **/
	public final static int layoutq = 0x7f0c0048; /* (int) 2131492936 */

	/**
	 * @type int
	 **/
	public final static int layoutq0 = 0x7f0c00dd; /* (int) 2131493085 */

	/**
	 * @type int
	 **/
	public final static int layoutq1 = 0x7f0c015c; /* (int) 2131493212 */

	/**
	 * @type int
	 **/
	public final static int layoutq2 = 0x7f0c01c7; /* (int) 2131493319 */

	/**
	 * @type int
	 **/
	public final static int layoutr = 0x7f0c0049; /* (int) 2131492937 */

	/**
	 * @type int
	 **/
	public final static int layoutr0 = 0x7f0c00de; /* (int) 2131493086 */

	/**
	 * @type int
	 **/
	public final static int layoutr1 = 0x7f0c015d; /* (int) 2131493213 */

	/**
	 * @type int
	 **/
	public final static int layoutr2 = 0x7f0c01c9; /* (int) 2131493321 */

	/**
	 * @type int
	 **/
	public final static int layouts = 0x7f0c004a; /* (int) 2131492938 */

	/**
	 * @type int
	 **/
	public final static int layouts0 = 0x7f0c00df; /* (int) 2131493087 */

	/**
	 * @type int
	 **/
	public final static int layouts1 = 0x7f0c015e; /* (int) 2131493214 */

	/**
	 * @type int
	 **/
	public final static int layouts2 = 0x7f0c01ca; /* (int) 2131493322 */

	/**
	 * @type int
	 **/
	public final static int layoutt = 0x7f0c004b; /* (int) 2131492939 */

	/**
	 * @type int
	 **/
	public final static int layoutt0 = 0x7f0c00e0; /* (int) 2131493088 */

	/**
	 * @type int
	 **/
	public final static int layoutt1 = 0x7f0c015f; /* (int) 2131493215 */

	/**
	 * @type int
	 **/
	public final static int layoutt2 = 0x7f0c01cb; /* (int) 2131493323 */

	/**
	 * @type int
	 **/
	public final static int layoutu = 0x7f0c004c; /* (int) 2131492940 */

	/**
	 * @type int
	 **/
	public final static int layoutu0 = 0x7f0c00e1; /* (int) 2131493089 */

	/**
	 * @type int
	 **/
	public final static int layoutu1 = 0x7f0c0161; /* (int) 2131493217 */

	/**
	 * @type int
	 **/
	public final static int layoutu2 = 0x7f0c01cc; /* (int) 2131493324 */

	/**
	 * @type int
	 **/
	public final static int layoutv = 0x7f0c0052; /* (int) 2131492946 */

	/**
	 * @type int
	 **/
	public final static int layoutv0 = 0x7f0c00e2; /* (int) 2131493090 */

	/**
	 * @type int
	 **/
	public final static int layoutv1 = 0x7f0c0162; /* (int) 2131493218 */

	/**
	 * @type int
	 **/
	public final static int layoutv2 = 0x7f0c01ce; /* (int) 2131493326 */

	/**
	 * @type int
	 **/
	public final static int layoutw = 0x7f0c0054; /* (int) 2131492948 */

	/**
	 * @type int
	 **/
	public final static int layoutw0 = 0x7f0c00e3; /* (int) 2131493091 */

	/**
	 * @type int
	 **/
	public final static int layoutw1 = 0x7f0c0163; /* (int) 2131493219 */

	/**
	 * @type int
	 **/
	public final static int layoutw2 = 0x7f0c01cf; /* (int) 2131493327 */

	/**
	 * @type int
	 **/
	public final static int layoutx = 0x7f0c0055; /* (int) 2131492949 */

	/**
	 * @type int
	 **/
	public final static int layoutx0 = 0x7f0c00e7; /* (int) 2131493095 */

	/**
	 * @type int
	 **/
	public final static int layoutx1 = 0x7f0c0164; /* (int) 2131493220 */

	/**
	 * @type int
	 **/
	public final static int layoutx2 = 0x7f0c01d0; /* (int) 2131493328 */

	/**
	 * @type int
	 **/
	public final static int layouty = 0x7f0c0058; /* (int) 2131492952 */

	/**
	 * @type int
	 **/
	public final static int layouty0 = 0x7f0c00ef; /* (int) 2131493103 */

	/**
	 * @type int
	 **/
	public final static int layouty1 = 0x7f0c0165; /* (int) 2131493221 */

	/**
	 * @type int
	 **/
	public final static int layouty2 = 0x7f0c01df; /* (int) 2131493343 */

	/**
	 * @type int
	 **/
	public final static int layoutz = 0x7f0c0059; /* (int) 2131492953 */

	/**
	 * @type int
	 **/
	public final static int layoutz0 = 0x7f0c00f1; /* (int) 2131493105 */

	/**
	 * @type int
	 **/
	public final static int layoutz1 = 0x7f0c0167; /* (int) 2131493223 */

	/**
	 * @type int
	 **/
	public final static int layoutz2 = 0x7f0c01e6; /* (int) 2131493350 */

	// Names the callers read, valued from R.
	public final static int activityVideoView = R.layout.activity_video_view;
	public final static int activityWeeklyPunchCard = R.layout.activity_weekly_punch_card;
	public final static int activity_answer_view = R.layout.activity_answer_view;
	public final static int aiGuideLessonCardItem = R.layout.ai_guide_lesson_card_item;
	public final static int aiGuideSeriesHeader = R.layout.ai_guide_series_header;
	public final static int child_tag_title_view = R.layout.child_tag_title_view;
	public final static int completeCover = R.layout.complete_cover;
	public final static int controllerVerticalCover = R.layout.layout_controller_vertical_cover;
	public final static int courseScoreDialog = R.layout.course_score_dialog;
	public final static int coursesDetailActivity = R.layout.courses_detail_activity;
	public final static int detailTopTabItem = R.layout.detail_top_tab_item;
	public final static int dialogCourseShareNewView = R.layout.dialog_course_share_new_view;
	public final static int dialogCourseWechatShareView = R.layout.dialog_course_wechat_share_view;
	public final static int dialogSpeedView = R.layout.dialog_speed_view;
	public final static int dialog_certificate_view = R.layout.dialog_certificate_view;
	public final static int dialog_file_share_view = R.layout.dialog_file_share_view;
	public final static int dialog_full_video_share_view = R.layout.dialog_full_video_share_view;
	public final static int dialog_video_view = R.layout.dialog_video_view;
	public final static int fragmentOurProgramTagItem = R.layout.fragment_our_program_tag_item;
	public final static int fragmentSeriesAiGuide = R.layout.fragment_series_ai_guide;
	public final static int gamification_note = R.layout.gamification_note;
	public final static int homeLearnTaskView = R.layout.home_learn_task_view;
	public final static int homeSpecialCourseView = R.layout.home_special_course_view;
	public final static int home_special_course_fragment = R.layout.home_special_course_fragment;
	public final static int itemCourseDownload = R.layout.item_course_download;
	public final static int itemWeeklyContentView = R.layout.item_weekly_content_view;
	public final static int itemWeeklyPunchCardView = R.layout.item_weekly_punch_card_view;
	public final static int item_guest_info_view = R.layout.item_guest_info_view;
	public final static int layoutCompleteCover = R.layout.series_complete_cover;
	public final static int layoutErrorCover = R.layout.layout_error_cover;
	public final static int layout_controller_full_cover = R.layout.layout_controller_full_cover;
	public final static int layout_file_share_loading_dialog = R.layout.layout_file_share_loading_dialog;
	public final static int learn_level_item_view = R.layout.learn_level_item_view;
	public final static int popupLoading = R.layout.popup_loading;
	public final static int progress_loading_dialog_layout = R.layout.progress_loading_dialog_layout;
	public final static int scoreTagItem = R.layout.score_tag_item;
	public final static int series_tab_item = R.layout.series_tab_item;
	public final static int special_courses_item_view = R.layout.special_courses_item_view;
	public final static int tabItem = R.layout.tab_item;
	public final static int tagItem = R.layout.tag_item;
	public final static int videoPlayer = R.layout.video_player;
	public final static int video_guest_area_view = R.layout.video_guest_area_view;
    public final static int LAYOUT_PULL_LOAD_MORE = R.layout.layout_pull_load_more;
    public final static int LAYOUT_EMPTY_VIEW = R.layout.layout_pull_empty_view;
    public final static int LAYOUT_REFRESH_HEADER = R.layout.layout_refresh_header;
	public final static int itemCourseRecommendItem = R.layout.item_course_recommend_item;
	public final static int course_action_bar_view = R.layout.course_action_bar_view;
	public final static int courseActionBarView = R.layout.course_action_bar_view;
	public final static int layoutCourseViewChatInput = R.layout.course_view_chat_input;
	public final static int layoutVerticalCoverShow = R.layout.layout_vertical_cover_show;

    // messages and "my" pages
    public final static int activity_dowload_list = R.layout.activity_dowload_list;
    public final static int activity_family_list = R.layout.activity_family_list;
    public final static int activity_feed_back_view = R.layout.activity_feed_back_view;
    public final static int activity_learning = R.layout.activity_learning;
    public final static int activity_learning_points_view = R.layout.activity_learning_points_view;
    public final static int activity_learninghistoryrecord = R.layout.activity_learninghistoryrecord;
    public final static int activity_message_content = R.layout.activity_message_content;
    public final static int activity_preview_post_photo = R.layout.activity_preview_post_photo;
    public final static int activity_remind_learning = R.layout.activity_remind_learning;
    public final static int comment_fragment = R.layout.comment_fragment;
    public final static int comment_like_layout_empty = R.layout.comment_like_layout_empty;
    public final static int course_item_download = R.layout.course_item_download;
    public final static int family_item_view = R.layout.family_item_view;
    public final static int feedBackFragment = R.layout.feed_back_fragment;
    public final static int fragmentArticleRecyclerView = R.layout.fragment_article_recycler_view;
    public final static int fragmentMy = R.layout.fragment_my;
    public final static int fragmentRecyclerView = R.layout.fragment_recycler_view;
    public final static int fragment_month = R.layout.fragment_month;
    public final static int historyArticleItem = R.layout.history_article_item;
    public final static int historyCertifyItem = R.layout.history_certify_item;
    public final static int historyCourseItem = R.layout.history_course_item;
    public final static int itemCollect = R.layout.item_collect;
    public final static int itemLearningPointsView = R.layout.item_learning_points_view;
    public final static int itemSharon = R.layout.item_sharon;
    public final static int itemSharonHeader = R.layout.item_sharon_header;
    public final static int item_feedback_details_layout = R.layout.item_feedback_details_layout;
    public final static int item_feedback_resource_layout = R.layout.item_feedback_resource_layout;
    public final static int item_feedback_view = R.layout.item_feedback_view;
    public final static int item_my_feedback_layout = R.layout.item_my_feedback_layout;
    public final static int item_remind_course = R.layout.item_remind_course;
    public final static int item_remind_learning = R.layout.item_remind_learning;
    public final static int layout_item = R.layout.layout_item;
    public final static int learn_heats_part = R.layout.learn_heats_part;
    public final static int learn_level_part = R.layout.learn_level_part;
    public final static int like_fragment = R.layout.like_fragment;
    public final static int like_layout_empty = R.layout.like_layout_empty;
    public final static int popupDialogEnOrMyLayout = R.layout.popup_dialog_en_or_my_layout;
    public final static int popupDialogLayout = R.layout.popup_dialog_layout;
    public final static int processing_item_info = R.layout.processing_item_info;
    public final static int submit_feed_back_activity = R.layout.submit_feed_back_activity;
    public final static int view_mine_top_info = R.layout.view_mine_top_info;
    public final static int avatarLayout = R.layout.avatar_layout;
    public final static int feed_back_popup_view = R.layout.feed_back_popup_view;
	public final static int course_view_chat_input = R.layout.course_view_chat_input;
	public final static int layout_vertical_cover_show = R.layout.layout_vertical_cover_show;
    // articles and comments
    public static final int activity_report = R.layout.activity_report;
    public static final int activity_single_list = R.layout.activity_single_list;
    public static final int item_comment_details_header = R.layout.item_comment_details_header;
    public static final int comment_voice_tag = R.id.comment_voice_tag;
    public static final int dialog_article_comment_reply = R.layout.dialog_article_comment_reply;
    public static final int item_comment_details = R.layout.item_comment_details;
    public static final int dialogArticleEditComment = R.layout.dialog_article_edit_comment;
    public static final int activity_article_details = R.layout.activity_article_details;
    public static final int dialogArticleCommentReply = R.layout.dialog_article_comment_reply;
    public static final int voicePlayLayout = R.layout.voice_play_layout;
    public static final int activity_empty = R.layout.activity_empty;
    public static final int layout_artilce_title = R.layout.layout_artilce_title;
    public static final int item_article_image = R.layout.item_article_image;
    public static final int item_article_audio = R.layout.item_article_audio;
    public static final int item_article_video = R.layout.item_article_video;
    public static final int dialog_save_image = R.layout.dialog_save_image;
    public static final int itemArticleComment = R.layout.item_article_comment;
    public static final int itemArticleTxtComment = R.layout.item_article_txt_comment;
    public static final int fragment_recycler_view = R.layout.fragment_recycler_view;
    public static final int videoPopupWindow = R.layout.video_speed_popup;
    public static final int seriesVideoCommentDetails = R.layout.series_video_comment_details;
    public static final int itemVideoCommentDetailsHeader = R.layout.item_video_comment_details_header;
    public static final int itemVideoCommentDetails = R.layout.item_video_comment_details;
    public static final int item_video_comment_details_show = R.layout.item_video_comment_details_show;
    public static final int dialog_video_article_comment_reply = R.layout.dialog_video_article_comment_reply;
    public static final int dialog_video_comment_view = R.layout.dialog_video_comment_view;
    public static final int course_comment_view = R.layout.course_comment_view;
    public static final int video_guest_area_item = R.layout.video_guest_area_item;
    public static final int item_list_new = R.layout.item_list_new;
    public static final int courses_status_item_view = R.layout.courses_status_item_view;
    public static final int learn_task_heats_item_view = R.layout.learn_task_heats_item_view;
    public static final int learn_task_level_item_view = R.layout.learn_task_level_item_view;
    public static final int dialogCourse = R.layout.dialog_course;
    public static final int dialogCoupon = R.layout.dialog_coupon;
    public static final int include_action_bar = R.layout.include_action_bar;
    public static final int includeActionBar = R.layout.include_action_bar;
    public static final int include_home_column = R.layout.include_home_column;
    public static final int layoutFamilyItemTopChildView = R.layout.family_item_top_child_view;
    public static final int courseVideoIntroduction = R.layout.course_video_introduction;
    public static final int videoCommentDetails = R.layout.video_comment_details;
    public static final int courseViewChatInput = R.layout.course_view_chat_input;
    public static final int layoutVideoVerticalCompleteCover = R.layout.layout_video_vertical_complete_cover;
    public static final int baseVideoGuestAreaView = R.layout.base_video_guest_area_view;
    public static final int language_popup_view = R.layout.language_popup_view;
}
