package com.tapsdk.tapad;

/**
 * Resource ids, each named after its hexadecimal value.
 */
public final class ResourceIds {
    /**
     * Each value is the hexadecimal number in its name, written in decimal, so a name and its
     * value must change together. Here 0x7F070006 = 0x7F070000 (2131165184) + 6 = 2131165190.
     * Every value stays below 0x7FFFFFFF, so each fits as a positive int. These are compile-time
     * constants, so Java copies them into every class that reads them. A changed value only takes
     * effect in classes that are compiled again.
     */
    public static final int ID_7F070006 = 2131165190;
    /**
     * The numbering has gaps, going straight from 0x06 to 0x1B here. No code may step from one id
     * to the next by adding one, or assume a constant exists for every value in the range. Check:
     * 0x1B is 27, and 2131165184 + 27 = 2131165211.
     */
    public static final int ID_7F07001B = 2131165211;
    public static final int ID_7F07001C = 2131165212;
    public static final int ID_7F07001E = 2131165214;
    public static final int ID_7F07001F = 2131165215;
    public static final int ID_7F070020 = 2131165216;
    public static final int ID_7F070021 = 2131165217;
    public static final int ID_7F070023 = 2131165219;
    public static final int ID_7F070024 = 2131165220;
    public static final int ID_7F070026 = 2131165222;
    public static final int ID_7F070028 = 2131165224;
    public static final int ID_7F07002D = 2131165229;
    public static final int ID_7F07002E = 2131165230;
    public static final int ID_7F07002F = 2131165231;
    public static final int ID_7F070030 = 2131165232;
    public static final int ID_7F070031 = 2131165233;
    public static final int ID_7F070032 = 2131165234;
    public static final int ID_7F070034 = 2131165236;
    public static final int ID_7F070035 = 2131165237;
    public static final int ID_7F070036 = 2131165238;
    public static final int ID_7F070037 = 2131165239;
    public static final int ID_7F070038 = 2131165240;
    public static final int ID_7F070039 = 2131165241;
    public static final int ID_7F07003A = 2131165242;
    public static final int ID_7F07003E = 2131165246;
    public static final int ID_7F07003F = 2131165247;
    public static final int ID_7F070040 = 2131165248;
    public static final int ID_7F070041 = 2131165249;
    public static final int ID_7F070043 = 2131165251;
    public static final int ID_7F070044 = 2131165252;
    public static final int ID_7F070045 = 2131165253;
    public static final int ID_7F070046 = 2131165254;
    public static final int ID_7F070047 = 2131165255;
    public static final int ID_7F070049 = 2131165257;
    public static final int ID_7F07004B = 2131165259;
    public static final int ID_7F07004C = 2131165260;
    public static final int ID_7F07004D = 2131165261;
    public static final int ID_7F07004F = 2131165263;
    public static final int ID_7F070050 = 2131165264;
    public static final int ID_7F070051 = 2131165265;
    public static final int ID_7F070052 = 2131165266;
    public static final int ID_7F070053 = 2131165267;
    public static final int ID_7F070055 = 2131165269;
    public static final int ID_7F070056 = 2131165270;
    public static final int ID_7F070057 = 2131165271;
    public static final int ID_7F070058 = 2131165272;
    public static final int ID_7F070059 = 2131165273;
    public static final int ID_7F07005A = 2131165274;
    public static final int ID_7F07005B = 2131165275;
    /**
     * Another gap runs from 0x5B to 0x66. 0x66 is 102, which gives 2131165286.
     */
    public static final int ID_7F070066 = 2131165286;
    public static final int ID_7F070067 = 2131165287;
    public static final int ID_7F070068 = 2131165288;
    public static final int ID_7F070069 = 2131165289;
    public static final int ID_7F07006A = 2131165290;
    public static final int ID_7F07006D = 2131165293;
    public static final int ID_7F07006E = 2131165294;
    public static final int ID_7F070071 = 2131165297;
    public static final int ID_7F070072 = 2131165298;
    public static final int ID_7F070077 = 2131165303;
    public static final int ID_7F070078 = 2131165304;
    public static final int ID_7F070079 = 2131165305;
    public static final int ID_7F07007B = 2131165307;
    public static final int ID_7F07007C = 2131165308;
    public static final int ID_7F07007D = 2131165309;
    public static final int ID_7F07007E = 2131165310;
    public static final int ID_7F07007F = 2131165311;
    public static final int ID_7F070080 = 2131165312;
    public static final int ID_7F070081 = 2131165313;
    public static final int ID_7F070083 = 2131165315;
    public static final int ID_7F07008A = 2131165322;
    public static final int ID_7F07008B = 2131165323;
    public static final int ID_7F07008F = 2131165327;
    public static final int ID_7F070096 = 2131165334;
    public static final int ID_7F070097 = 2131165335;
    public static final int ID_7F070098 = 2131165336;
    public static final int ID_7F07009B = 2131165339;
    public static final int ID_7F0700A0 = 2131165344;
    public static final int ID_7F0700A1 = 2131165345;
    public static final int ID_7F0700A2 = 2131165346;
    public static final int ID_7F0700A3 = 2131165347;
    public static final int ID_7F0700A5 = 2131165349;
    public static final int ID_7F0700A6 = 2131165350;
    public static final int ID_7F0700A7 = 2131165351;
    public static final int ID_7F0700A9 = 2131165353;
    public static final int ID_7F0700AA = 2131165354;
    public static final int ID_7F0700AB = 2131165355;
    public static final int ID_7F0700AC = 2131165356;
    public static final int ID_7F0700AD = 2131165357;
    public static final int ID_7F0700B3 = 2131165363;
    public static final int ID_7F0700B4 = 2131165364;
    public static final int ID_7F0700B5 = 2131165365;
    public static final int ID_7F0700B6 = 2131165366;
    public static final int ID_7F0700B7 = 2131165367;
    public static final int ID_7F0700B8 = 2131165368;
    public static final int ID_7F0700B9 = 2131165369;
    public static final int ID_7F0700BA = 2131165370;
    public static final int ID_7F0700BB = 2131165371;
    public static final int ID_7F0700BC = 2131165372;
    public static final int ID_7F0700BD = 2131165373;
    public static final int ID_7F0700BE = 2131165374;
    public static final int ID_7F0700BF = 2131165375;
    public static final int ID_7F0700C1 = 2131165377;
    public static final int ID_7F0700C2 = 2131165378;
    public static final int ID_7F0700C3 = 2131165379;
    public static final int ID_7F0700C4 = 2131165380;
    public static final int ID_7F0700C5 = 2131165381;
    public static final int ID_7F0700C6 = 2131165382;
    public static final int ID_7F0700C7 = 2131165383;
    public static final int ID_7F0700C8 = 2131165384;
    public static final int ID_7F0700C9 = 2131165385;
    public static final int ID_7F0700CA = 2131165386;
    public static final int ID_7F0700CB = 2131165387;
    public static final int ID_7F0700CC = 2131165388;
    public static final int ID_7F0700CD = 2131165389;
    public static final int ID_7F0700CE = 2131165390;
    public static final int ID_7F0700CF = 2131165391;
    /**
     * 0xD7 is 215, so 2131165184 + 215 = 2131165399. The next name jumps to 0xE3, and no constant
     * covers the values between.
     */
    public static final int ID_7F0700D7 = 2131165399;
    public static final int ID_7F0700E3 = 2131165411;
    public static final int ID_7F0700E4 = 2131165412;
    public static final int ID_7F0700E5 = 2131165413;
    public static final int ID_7F0700E6 = 2131165414;
    public static final int ID_7F0700E7 = 2131165415;
    public static final int ID_7F0700E8 = 2131165416;
    public static final int ID_7F0700EA = 2131165418;
    public static final int ID_7F0700EB = 2131165419;
    public static final int ID_7F0700EC = 2131165420;
    public static final int ID_7F0700ED = 2131165421;
    public static final int ID_7F0700EE = 2131165422;
    public static final int ID_7F0700EF = 2131165423;
    public static final int ID_7F0700F0 = 2131165424;
    public static final int ID_7F0700F1 = 2131165425;
    public static final int ID_7F0700F2 = 2131165426;
    public static final int ID_7F0700F3 = 2131165427;
    public static final int ID_7F0700F4 = 2131165428;
    public static final int ID_7F0700F5 = 2131165429;
    public static final int ID_7F0700F7 = 2131165431;
    public static final int ID_7F0700F8 = 2131165432;
    public static final int ID_7F0700F9 = 2131165433;
    public static final int ID_7F0700FB = 2131165435;
    public static final int ID_7F0700FC = 2131165436;
    public static final int ID_7F0700FD = 2131165437;
    public static final int ID_7F0700FE = 2131165438;
    public static final int ID_7F0700FF = 2131165439;
    /**
     * From here the low part needs three hex digits. 0x100 is 256, which gives 2131165440. Because
     * the names keep a fixed width, sorting by name and sorting by value still give the same
     * order. Entries run in ascending order, and keeping new ones in place keeps the gaps visible.
     */
    public static final int ID_7F070100 = 2131165440;
    public static final int ID_7F070101 = 2131165441;
    public static final int ID_7F070102 = 2131165442;
    public static final int ID_7F070103 = 2131165443;
    public static final int ID_7F070105 = 2131165445;
    public static final int ID_7F070106 = 2131165446;
    public static final int ID_7F070107 = 2131165447;
    public static final int ID_7F070109 = 2131165449;
    public static final int ID_7F07010A = 2131165450;
    public static final int ID_7F07010C = 2131165452;
    public static final int ID_7F070110 = 2131165456;
    public static final int ID_7F070111 = 2131165457;
    public static final int ID_7F070112 = 2131165458;
    public static final int ID_7F070114 = 2131165460;
    public static final int ID_7F070115 = 2131165461;
    public static final int ID_7F070116 = 2131165462;
    public static final int ID_7F070118 = 2131165464;
    public static final int ID_7F070119 = 2131165465;
    public static final int ID_7F07011A = 2131165466;
    public static final int ID_7F07011B = 2131165467;
    public static final int ID_7F07011C = 2131165468;
    public static final int ID_7F07011D = 2131165469;
    public static final int ID_7F07011E = 2131165470;
    public static final int ID_7F07011F = 2131165471;
    public static final int ID_7F070120 = 2131165472;
    public static final int ID_7F070121 = 2131165473;
    public static final int ID_7F070122 = 2131165474;
    public static final int ID_7F070123 = 2131165475;
    /**
     * 0x137 is 311, so this is 2131165495. The nineteen values from 0x124 to 0x136 have no
     * constant.
     */
    public static final int ID_7F070137 = 2131165495;
    public static final int ID_7F070139 = 2131165497;
    public static final int ID_7F07013E = 2131165502;
    public static final int ID_7F07013F = 2131165503;
    public static final int ID_7F07014E = 2131165518;
    public static final int ID_7F070150 = 2131165520;
    public static final int ID_7F070151 = 2131165521;
    public static final int ID_7F070159 = 2131165529;
    public static final int ID_7F07015A = 2131165530;
    public static final int ID_7F07015C = 2131165532;
    public static final int ID_7F07015D = 2131165533;
    public static final int ID_7F07015E = 2131165534;
    public static final int ID_7F07015F = 2131165535;
    public static final int ID_7F070160 = 2131165536;
    public static final int ID_7F070163 = 2131165539;
    public static final int ID_7F070164 = 2131165540;
    public static final int ID_7F070166 = 2131165542;
    public static final int ID_7F070167 = 2131165543;
    public static final int ID_7F070168 = 2131165544;
    public static final int ID_7F070169 = 2131165545;
    public static final int ID_7F07016B = 2131165547;
    public static final int ID_7F07016C = 2131165548;
    public static final int ID_7F07016D = 2131165549;
    public static final int ID_7F07016E = 2131165550;
    public static final int ID_7F070177 = 2131165559;
    public static final int ID_7F070179 = 2131165561;
    public static final int ID_7F07017D = 2131165565;
    public static final int ID_7F07017E = 2131165566;
    public static final int ID_7F07017F = 2131165567;
    public static final int ID_7F070184 = 2131165572;
    public static final int ID_7F070188 = 2131165576;
    public static final int ID_7F07018B = 2131165579;
    public static final int ID_7F07018C = 2131165580;
    public static final int ID_7F07018F = 2131165583;
    public static final int ID_7F070196 = 2131165590;
    public static final int ID_7F070197 = 2131165591;
    public static final int ID_7F070198 = 2131165592;
    public static final int ID_7F070199 = 2131165593;
    public static final int ID_7F07019A = 2131165594;
    public static final int ID_7F07019B = 2131165595;
    public static final int ID_7F07019C = 2131165596;
    /**
     * This is the highest id in the class: 0x19D is 413, and 2131165184 + 413 = 2131165597. A
     * second name with the same value would still compile, so check a new entry against the
     * existing values.
     */
    public static final int ID_7F07019D = 2131165597;
}
