/*
 * Holds lookup tables: int arrays of attribute ids, each a fixed ordered list, plus int index
 * constants that name positions inside those arrays. A caller pairs an array with an index and
 * reads arr[idx] to get a single id, so an index has meaning only relative to the array it was
 * laid out for. The same id can sit at different positions in different arrays, and some arrays
 * repeat the contents of others. The class has no methods and no state beyond these static fields,
 * which every caller shares. The arrays are built when the class is first initialized, while the
 * index constants are compile-time constants copied into each class that reads them.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, and the index constants that address entries within them.
 */
public final class ResourceIds {
    /**
     * Twenty-nine ids in ascending order, so valid indices run from 0 to 28 and index 29 or above
     * throws ArrayIndexOutOfBoundsException. The id 2130903400 sits at index 12 here but at index
     * 0 in arrA1 and index 3 in arrk, which is why an index must be used only with the array it
     * belongs to. Because final fixes only the reference, every reader sees the same element
     * storage, so any write to an element would be visible everywhere.
     */
    public static final int[] arra = new int[]{2130903104, 2130903111, 2130903112, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903351, 2130903368, 2130903369, 2130903400, 2130903504, 2130903511, 2130903517, 2130903518, 2130903522, 2130903541, 2130903563, 2130903684, 2130903784, 2130903832, 2130903839, 2130903840, 2130903950, 2130903954, 2130904080, 2130904093};
    /**
     * A single entry, so 0 is the only valid index and any other index throws.
     */
    public static final int[] arrb = new int[]{16842931};
    public static final int[] arrc = new int[]{16843071};
    /**
     * Empty array: length is 0, a for-each loop over it runs zero times, and every index,
     * including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] arrd = new int[0];
    /**
     * Six entries, indices 0 to 5. Its first two ids match arra's first two at the same positions,
     * but the alignment stops there: 2130903504 is at index 3 here and at index 13 in arra, and
     * arre[4] reads 2130903954 while arra[4] reads 2130903309.
     */
    public static final int[] arre = new int[]{2130903104, 2130903111, 2130903245, 2130903504, 2130903954, 2130904093};
    /**
     * Two entries, so index 1 is the highest valid one.
     */
    public static final int[] arrf = new int[]{2130903422, 2130903547};
    public static final int[] arrg = new int[]{16842994, 2130903165, 2130903166, 2130903673, 2130903674, 2130903780, 2130903894, 2130903896};
    /**
     * Same six values in the same order as arrS4, but a separate array object. arrh == arrS4 is
     * false while Arrays.equals(arrh, arrS4) is true, and a write to one leaves the other
     * unchanged.
     */
    public static final int[] arrh = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] arri = new int[]{16842960, 16843161};
    public static final int[] arrj = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Ascending order holds here too: the smaller ids come first and the 2130903xxx values follow.
     * Arrays.binarySearch therefore works on it, for example finding 2130903400 at index 3.
     */
    public static final int[] arrk = new int[]{16842964, 16843919, 16844096, 2130903400, 2130903423, 2130903663, 2130903664, 2130903940};
    public static final int[] arrl = new int[]{2130903934, 2130903935, 2130903937, 2130903938};
    public static final int[] arrm = new int[]{2130903659, 2130903660, 2130903661};
    public static final int[] arrq = new int[]{16843033, 2130903925, 2130904078, 2130904079};
    /**
     * Four entries. Index 0 holds the only id outside the 2130904074 to 2130904076 run, so the run
     * occupies indices 1 to 3.
     */
    public static final int[] arrr = new int[]{16843074, 2130904074, 2130904075, 2130904076};
    public static final int[] arrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] arrt = new int[]{16842804, 2130903098, 2130903099, 2130903100, 2130903101, 2130903102, 2130903381, 2130903382, 2130903383, 2130903384, 2130903386, 2130903387, 2130903388, 2130903389, 2130903404, 2130903452, 2130903483, 2130903492, 2130903589, 2130903666, 2130903995, 2130904050};
    /**
     * The largest array here, in ascending order, so Arrays.binarySearch can map an id back to its
     * position. An index computed for a shorter array still lands inside its bounds here, so a
     * mismatched pairing reads a wrong id instead of throwing.
     */
    public static final int[] arru = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903097, 2130903140, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903168, 2130903169, 2130903194, 2130903203, 2130903258, 2130903259, 2130903260, 2130903262, 2130903263, 2130903264, 2130903265, 2130903282, 2130903284, 2130903295, 2130903323, 2130903365, 2130903366, 2130903367, 2130903371, 2130903376, 2130903393, 2130903394, 2130903397, 2130903398, 2130903399, 2130903517, 2130903535, 2130903669, 2130903670, 2130903671, 2130903672, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903809, 2130903810, 2130903811, 2130903831, 2130903833, 2130903847, 2130903849, 2130903850, 2130903851, 2130903874, 2130903875, 2130903876, 2130903877, 2130903917, 2130903918, 2130903961, 2130904018, 2130904020, 2130904021, 2130904022, 2130904024, 2130904025, 2130904026, 2130904027, 2130904038, 2130904039, 2130904095, 2130904096, 2130904098, 2130904099, 2130904134, 2130904148, 2130904149, 2130904150, 2130904151, 2130904152, 2130904153, 2130904154, 2130904155, 2130904156, 2130904157};
    public static final int[] arrv = new int[]{2130903105, 2130903115, 2130903116, 2130903118, 2130903119, 2130903120, 2130903519, 2130903520, 2130903727, 2130903790, 2130904132, 2130904133};
    public static final int[] arrI = new int[]{16843065, 2130903509, 2130903542, 2130903740, 2130903887, 2130903889, 2130904107, 2130904110, 2130904112};
    public static final int[] arrJ = new int[]{2130903113, 2130903400, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444, 2130903512, 2130903783, 2130903802, 2130903804, 2130903805};
    /**
     * Two entries, with 16843072 at index 0. The same id appears at index 12 in arrs1, which shows
     * again that positions do not carry over between arrays.
     */
    public static final int[] arrK = new int[]{16843072, 2130903556};
    public static final int[] arrN = new int[]{16843039, 16843040, 16843840, 2130903113, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135, 2130903498, 2130903802, 2130903804, 2130903805, 2130903808, 2130903881, 2130903884};
    /**
     * A single-entry array, so only index 0 is valid.
     */
    public static final int[] arrg0 = new int[]{2130903083};
    public static final int[] arrh0 = new int[]{16843071, 16843072, 2130903172, 2130903173, 2130903174, 2130903176, 2130903177, 2130903178, 2130903314, 2130903315, 2130903317, 2130903318, 2130903320};
    /**
     * Forty-two entries, indices 0 to 41. An index of 41 is the last position that fits, and 42 or
     * more throws.
     */
    public static final int[] arri0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903197, 2130903198, 2130903201, 2130903202, 2130903204, 2130903205, 2130903206, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903219, 2130903220, 2130903221, 2130903223, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903414, 2130903510, 2130903523, 2130903527, 2130903862, 2130903881, 2130903884, 2130903891, 2130904040, 2130904055};
    public static final int[] arrY0 = new int[]{2130903196, 2130903215, 2130903216, 2130903217, 2130903878, 2130903897, 2130903898};
    public static final int[] arrg1 = new int[]{2130903543, 2130903545, 2130903546};
    public static final int[] arrh1 = new int[]{2130903234, 2130903237};
    public static final int[] arrk1 = new int[]{2130903235, 2130903715, 2130903879};
    public static final int[] arro1 = new int[]{2130903249, 2130903250, 2130903251, 2130903321, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903439, 2130903494, 2130903730, 2130903869, 2130903871, 2130903941, 2130904080, 2130904082, 2130904083, 2130904090, 2130904094};
    public static final int[] arrp1 = new int[]{2130903597, 2130903598};
    public static final int[] arrq1 = new int[]{16843173, 16843551, 16844359, 2130903084, 2130903585};
    public static final int[] arrr1 = new int[]{16843015, 2130903163, 2130903170, 2130903171};
    /**
     * A long ascending list that shares long runs with arrt1, arrv1 and arra2 but is not identical
     * to any of them. Here 2130903122 is at index 29, counting 27 smaller ids and then 2130903087
     * and 2130903088 ahead of it.
     */
    public static final int[] arrs1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903087, 2130903088, 2130903122, 2130903123, 2130903124, 2130903190, 2130903303, 2130903304, 2130903380, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903500, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903657, 2130903662, 2130903774, 2130903775, 2130903817, 2130903824, 2130903829, 2130903841, 2130903842, 2130903843, 2130904115, 2130904117, 2130904119, 2130904139};
    /**
     * Same kind of list as arrs1, but with different ids before the shared part. 2130903122 lands
     * at index 25 here against 29 in arrs1, so an index taken from one of these arrays reads a
     * different id in the other.
     */
    public static final int[] arrt1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903122, 2130903123, 2130903124, 2130903190, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903300, 2130903303, 2130903304, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903500, 2130903591, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903657, 2130903658, 2130903662};
    public static final int[] arru1 = new int[]{2130903306, 2130903828};
    /**
     * Close to arrs1 but not a copy: it adds 16843189 and 16843190 and leaves out 2130903617 and
     * 2130903640, which arrs1 contains. Every later position is shifted, so index constants cannot
     * be shared between the two.
     */
    public static final int[] arrv1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903087, 2130903088, 2130903122, 2130903123, 2130903124, 2130903190, 2130903299, 2130903303, 2130903304, 2130903364, 2130903380, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903500, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903641, 2130903642, 2130903643, 2130903644, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903657, 2130903662, 2130903774, 2130903775, 2130903817, 2130903824, 2130903829, 2130903843, 2130904117, 2130904119};
    public static final int[] arrw1 = new int[]{2130903584, 2130903939};
    public static final int[] arrx1 = new int[]{16842931, 2130903594, 2130903595, 2130903596, 2130903645, 2130903655, 2130903656};
    public static final int[] arry1 = new int[]{2130903095, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130903350, 2130903352, 2130903353, 2130903354, 2130903738};
    public static final int[] arrz1 = new int[]{2130903093, 2130903094, 2130903121, 2130903257, 2130903385, 2130903497, 2130903916, 2130904062};
    public static final int[] arrA1 = new int[]{2130903400};
    public static final int[] arrB1 = new int[]{2130903248, 2130903400, 2130903433, 2130903510, 2130903891, 2130903895};
    public static final int[] arrC1 = new int[]{2130903125, 2130903126};
    /**
     * Seventeen entries, indices 0 to 16.
     */
    public static final int[] arrF1 = new int[]{16842766, 2130903113, 2130903114, 2130903139, 2130903400, 2130903414, 2130903445, 2130903446, 2130903510, 2130903521, 2130903729, 2130903838, 2130903862, 2130903881, 2130903884, 2130903891, 2130904129};
    /**
     * Holds only 2130903125, which is also arrC1[0]. Index 0 reads the same id from both arrays,
     * while index 1 is valid only for arrC1.
     */
    public static final int[] arrG1 = new int[]{2130903125};
    public static final int[] arrI1 = new int[]{2130903574, 2130903667};
    /**
     * Seven consecutive ids from 2130903484 to 2130903490. Because they are consecutive, entry i
     * equals 2130903484 + i, for example index 6 reads 2130903490.
     */
    public static final int[] arrL1 = new int[]{2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490};
    public static final int[] arrM1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903482, 2130903491, 2130903492, 2130903493, 2130904124};
    public static final int[] arrN1 = new int[]{16843017, 16843264, 2130903495};
    public static final int[] arrR1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] arrS1 = new int[]{16843173, 16844052};
    public static final int[] arrT1 = new int[]{2130903086, 2130903136, 2130903157, 2130903322, 2130903342, 2130903536, 2130903537, 2130903538, 2130903539, 2130903800, 2130903864, 2130903865, 2130903866, 2130904141};
    public static final int[] arrU1 = new int[]{2130903802, 2130903804, 2130903805, 2130903808};
    /**
     * Nineteen entries, indices 0 to 18.
     */
    public static final int[] arrV1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903344, 2130903496, 2130903774, 2130903776, 2130904115, 2130904117, 2130904119};
    /**
     * Twenty-one entries: ten smaller ids, then 2130903344, 2130903496, 2130903774, 2130903776,
     * 2130904117 and 2130904119, then 2130904143 to 2130904147. 2130904143 sits at index 16.
     */
    public static final int[] arrW1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903344, 2130903496, 2130903774, 2130903776, 2130904117, 2130904119, 2130904143, 2130904144, 2130904145, 2130904146, 2130904147};
    public static final int[] arrX1 = new int[]{2130903344, 2130903380, 2130903496, 2130903582, 2130903776, 2130903817, 2130903819, 2130903820, 2130903821, 2130903822, 2130903899, 2130904117};
    /**
     * Same length as arrW1 and sharing its first 16 entries, but it inserts 2130904142 before the
     * tail. The tail shifts by one, so 2130904143 is at index 17 here against 16 in arrW1, and
     * 2130904147 appears only in arrW1.
     */
    public static final int[] arrY1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903344, 2130903496, 2130903774, 2130903776, 2130904117, 2130904119, 2130904142, 2130904143, 2130904144, 2130904145, 2130904146};
    public static final int[] arrZ1 = new int[]{2130903496, 2130903776, 2130903777, 2130903778, 2130903792, 2130903794, 2130903795, 2130904121, 2130904122, 2130904123, 2130904136, 2130904137, 2130904138};
    /**
     * Seventy-six entries, indices 0 to 75. It leaves out 2130903633, which arrs1 and arrt1
     * contain, so its positions past that point differ from theirs.
     */
    public static final int[] arra2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903122, 2130903123, 2130903124, 2130903190, 2130903303, 2130903304, 2130903500, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903657, 2130903662, 2130903728, 2130903732, 2130903739, 2130903743};
    public static final int[] arrb2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903369, 2130903374, 2130903733, 2130903890};
    public static final int[] arrc2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] arrd2 = new int[]{2130903540, 2130903544};
    public static final int[] arre2 = new int[]{16843436, 16843437};
    public static final int[] arrf2 = new int[]{2130903106, 2130903107, 2130903108, 2130903109};
    public static final int[] arrg2 = new int[]{2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692};
    public static final int[] arrh2 = new int[]{16843296};
    /**
     * Twenty-one entries, indices 0 to 20.
     */
    public static final int[] arrj2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903113, 2130903114, 2130903330, 2130903400, 2130903522, 2130903524, 2130903525, 2130903526, 2130903528, 2130903529, 2130903862, 2130903881, 2130903884, 2130903942, 2130903943};
    public static final int[] arrD2 = new int[]{2130903195, 2130903878, 2130903898};
    public static final int[] arrH2 = new int[]{16843277, 2130903355, 2130903356, 2130903357, 2130903358, 2130903789, 2130903848, 2130904158, 2130904159, 2130904160};
    public static final int[] arrQ2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903554, 2130903567, 2130903568, 2130903575, 2130903576, 2130903580};
    public static final int[] arrb3 = new int[]{16843237, 2130903175, 2130903197, 2130903199, 2130903200, 2130903201, 2130903862, 2130903881, 2130903884, 2130903936, 2130903942, 2130903943};
    /**
     * Same two ids as arrg3 but a distinct array object, so identity comparisons tell them apart
     * while Arrays.equals does not.
     */
    public static final int[] arrc3 = new int[]{2130903170, 2130904130};
    public static final int[] arrf3 = new int[]{2130903370, 2130903372, 2130903373, 2130903375};
    /**
     * Content-equal to arrc3. Index 1 reads 2130904130 in both, the same id that arrW4 holds at
     * index 0.
     */
    public static final int[] arrg3 = new int[]{2130903170, 2130904130};
    public static final int[] arrj3 = new int[]{2130903881, 2130903884};
    /**
     * Three entries. Index 2 holds 2130903666, and arrq3 also has it at index 2.
     */
    public static final int[] arrm3 = new int[]{16843958, 16844159, 2130903666};
    /**
     * Differs from arrm3 only at index 0, so indices 1 and 2 read the same ids from both arrays.
     */
    public static final int[] arrq3 = new int[]{16842804, 16844159, 2130903666};
    public static final int[] arru3 = new int[]{2130903236, 2130903583};
    public static final int[] arrv3 = new int[]{2130903783, 2130903951, 2130904081};
    public static final int[] arrz3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] arrA3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903085, 2130903307, 2130903528, 2130903529, 2130903791, 2130903888, 2130904101};
    public static final int[] arrB3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903837, 2130903944};
    public static final int[] arrC3 = new int[]{2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750};
    public static final int[] arrD3 = new int[]{2130903087, 2130903088, 2130903380, 2130903773, 2130903775, 2130903817, 2130903841, 2130903842, 2130903843, 2130904117};
    public static final int[] arrE3 = new int[]{2130903793, 2130903796};
    public static final int[] arrF3 = new int[]{2130903091, 2130903343, 2130903591, 2130903751, 2130903774, 2130903892};
    public static final int[] arrG3 = new int[]{2130903359, 2130903592};
    public static final int[] arrH3 = new int[]{2130903992, 2130903993, 2130903994};
    public static final int[] arrI3 = new int[]{16843093, 16843097, 16843173, 2130903686, 2130903881};
    public static final int[] arrO3 = new int[]{2130903113, 2130903400, 2130903552, 2130903553, 2130903558, 2130903559, 2130903564, 2130903565, 2130903566, 2130903578, 2130903579, 2130903580, 2130903588, 2130903734};
    public static final int[] arrd4 = new int[]{2130903503, 2130903562, 2130903735};
    /**
     * Thirty-four entries, indices 0 to 33.
     */
    public static final int[] arre4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903142, 2130903372, 2130903373, 2130903391, 2130903400, 2130903503, 2130903553, 2130903555, 2130903557, 2130903558, 2130903559, 2130903561, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903577, 2130903580, 2130903581, 2130903734, 2130903881, 2130903884, 2130903945, 2130903946, 2130903947, 2130903948, 2130904102};
    public static final int[] arrf4 = new int[]{2130903233, 2130903991};
    public static final int[] arrg4 = new int[]{2130903096, 2130903377, 2130903378, 2130903379, 2130903665, 2130903724, 2130903731, 2130903779, 2130903787, 2130903798, 2130903863, 2130903920, 2130903921, 2130903922, 2130903923, 2130903924, 2130904103, 2130904104, 2130904105};
    public static final int[] arrh4 = new int[]{16843126, 16843465, 2130903799};
    /**
     * Single entry, so only index 0 is valid.
     */
    public static final int[] arri4 = new int[]{2130903933};
    public static final int[] arrj4 = new int[]{16842972, 16843551, 2130903633, 2130903774, 2130904139};
    /**
     * Single entry holding 2130903715, which is arrk1[1]. The id is at index 0 here and at index 1
     * there.
     */
    public static final int[] arrk4 = new int[]{2130903715};
    public static final int[] arrm4 = new int[]{2130903741, 2130904131};
    public static final int[] arrn4 = new int[]{2130903801, 2130903807};
    public static final int[] arro4 = new int[]{16842948, 16842987, 16842993, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903593, 2130903861, 2130903915, 2130903926};
    public static final int[] arrp4 = new int[]{2130903548};
    public static final int[] arrq4 = new int[]{2130903132};
    public static final int[] arrs4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903238, 2130903298, 2130903360, 2130903499, 2130903530, 2130903590, 2130903844, 2130903845, 2130903872, 2130903873, 2130903949, 2130903958, 2130904140};
    /**
     * Ten entries. The ids skip 2130903330, so from index 5 on the value is 2130903326 + i instead
     * of 2130903325 + i: index 5 reads 2130903331.
     */
    public static final int[] arrt4 = new int[]{2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335};
    public static final int[] arrE4 = new int[]{2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903881, 2130903884, 2130903942, 2130903943};
    /**
     * Twenty-two entries, indices 0 to 21.
     */
    public static final int[] arrF4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903501, 2130903502, 2130903586, 2130903587, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904071, 2130904072, 2130904073, 2130904077, 2130904107, 2130904108, 2130904109, 2130904111};
    public static final int[] arrG4 = new int[]{2130903911, 2130903912, 2130903913};
    public static final int[] arrH4 = new int[]{16843039, 2130903076, 2130903089, 2130903110, 2130903113, 2130903114, 2130903400, 2130903725};
    public static final int[] arrQ4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903832};
    public static final int[] arrR4 = new int[]{16842960, 2130903305};
    /**
     * Equal element by element to arrh, kept as a separate array.
     */
    public static final int[] arrS4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Holds only 16843161. The same id is arri[1] and arrj[0], so reading it needs index 0 here, 1
     * in arri and 0 in arrj.
     */
    public static final int[] arrT4 = new int[]{16843161};
    public static final int[] arrU4 = new int[]{2130903361};
    public static final int[] arrV4 = new int[]{16843044, 16843045, 16843074, 2130903893, 2130903919, 2130903959, 2130903960, 2130903962, 2130904068, 2130904069, 2130904070, 2130904106, 2130904113, 2130904114};
    /**
     * One entry, 2130904130, the value found at index 1 of arrc3 and arrg3.
     */
    public static final int[] arrW4 = new int[]{2130904130};
    public static final int[] arrX4 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-six ascending ids that are consecutive only through index 21 (2130903963 to
     * 2130903984). After that the values skip, so arrb5[22] is 2130903986, not 2130903985. Read
     * entries from the array and do not compute them as first + index.
     */
    public static final int[] arrb5 = new int[]{2130903963, 2130903964, 2130903965, 2130903966, 2130903967, 2130903968, 2130903969, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130903975, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903986, 2130903988, 2130903989, 2130903990};
    /**
     * Sixteen entries. The last two ids, 2130903995 and 2130904050, are also the last two of arrt.
     */
    public static final int[] arrC5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903483, 2130903492, 2130903995, 2130904050};
    public static final int[] arrQ5 = new int[]{2130904045};
    /**
     * Sixty-five entries, indices 0 to 64. Counting its runs: 5 smaller ids, then groups of 11, 6,
     * 6, 7, 1, 4, 4, 5, 3, 3, 2, 5 and 3. So index 64 is its final slot and reads 2130903957, and
     * 65 throws.
     */
    public static final int[] arrS5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903336, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130903424, 2130903505, 2130903506, 2130903507, 2130903508, 2130903513, 2130903514, 2130903515, 2130903516, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903825, 2130903826, 2130903827, 2130903834, 2130903835, 2130903836, 2130903881, 2130903884, 2130903928, 2130903929, 2130903930, 2130903931, 2130903932, 2130903955, 2130903956, 2130903957};
    public static final int[] arre7 = new int[]{16842804, 2130903412, 2130903413};
    /**
     * Thirty entries, indices 0 to 29.
     */
    public static final int[] arri7 = new int[]{16842927, 16843072, 2130903164, 2130903246, 2130903247, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903684, 2130903685, 2130903726, 2130903734, 2130903781, 2130903782, 2130903832, 2130903950, 2130903952, 2130903953, 2130904080, 2130904084, 2130904085, 2130904086, 2130904087, 2130904088, 2130904089, 2130904091, 2130904092};
    public static final int[] arrj7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903113};
    public static final int[] arrk7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904115};
    public static final int[] arrl7 = new int[]{16842960, 2130903103, 2130903301, 2130903302, 2130903395, 2130903592, 2130903771, 2130903817, 2130903927, 2130904116, 2130904118};
    public static final int[] arrm7 = new int[]{2130903305, 2130903857, 2130903858, 2130903859, 2130903860};
    /**
     * Five entries. The two smaller ids come first, so the 2130903xxx ids start at index 2.
     */
    public static final int[] arrn7 = new int[]{16842752, 16842970, 2130903803, 2130903806, 2130904060};
    public static final int[] arro7 = new int[]{16842964, 2130903113, 2130903114};
    public static final int[] arrp7 = new int[]{16842948};
    /**
     * Three entries, indices 0 to 2. 16842960 appears at index 0 here, as it does in arri and
     * arrR4.
     */
    public static final int[] arrq7 = new int[]{16842960, 16842994, 16842995};

    /**
     * Each index constant is a static final int set to a literal, so it is a compile-time constant
     * that javac copies into every class that reads it. After changing a value, every user must be
     * recompiled, or it keeps the old number. The constants are listed by name, and since each
     * value is a literal, declaration order has no effect on them. An index of 4 is valid only for
     * an array with at least five entries.
     */
    public static final int idxA = 4;
    public static final int idxA0 = 17;
    public static final int idxA2 = 16;
    public static final int idxA4 = 6;
    public static final int idxA5 = 24;
    public static final int idxA6 = 33;
    public static final int idxB = 5;
    public static final int idxB0 = 18;
    public static final int idxB2 = 19;
    public static final int idxB4 = 7;
    public static final int idxB5 = 25;
    public static final int idxB6 = 34;
    public static final int idxC = 6;
    public static final int idxC0 = 19;
    public static final int idxC2 = 20;
    public static final int idxC4 = 8;
    public static final int idxC6 = 35;
    public static final int idxD = 7;
    public static final int idxD0 = 20;
    /**
     * Many constants hold 0. Index 0 is the first entry and is in bounds for every array here
     * except arrd, where it throws.
     */
    public static final int idxD1 = 0;
    public static final int idxD4 = 9;
    public static final int idxD5 = 0;
    public static final int idxD6 = 36;
    public static final int idxE = 8;
    public static final int idxE0 = 21;
    public static final int idxE1 = 1;
    public static final int idxE2 = 0;
    public static final int idxE5 = 1;
    public static final int idxE6 = 37;
    public static final int idxF = 9;
    public static final int idxF0 = 22;
    public static final int idxF2 = 1;
    public static final int idxF5 = 2;
    public static final int idxF6 = 38;
    public static final int idxG = 10;
    public static final int idxG0 = 23;
    public static final int idxG2 = 2;
    public static final int idxG5 = 3;
    public static final int idxG6 = 39;
    public static final int idxH = 11;
    public static final int idxH0 = 24;
    public static final int idxH1 = 0;
    public static final int idxH5 = 4;
    public static final int idxH6 = 40;
    public static final int idxI0 = 25;
    public static final int idxI2 = 1;
    /**
     * Reads the first entry. Equal values among constants are expected, since each names a
     * position in its own array.
     */
    public static final int idxI4 = 0;
    public static final int idxI5 = 5;
    public static final int idxI6 = 41;
    public static final int idxJ0 = 26;
    public static final int idxJ1 = 0;
    public static final int idxJ2 = 2;
    public static final int idxJ3 = 0;
    public static final int idxJ4 = 1;
    public static final int idxJ5 = 6;
    public static final int idxJ6 = 42;
    public static final int idxK0 = 27;
    public static final int idxK1 = 1;
    public static final int idxK2 = 3;
    public static final int idxK3 = 1;
    public static final int idxK4 = 2;
    public static final int idxK5 = 7;
    public static final int idxK6 = 43;
    public static final int idxL = 0;
    public static final int idxL0 = 28;
    public static final int idxL2 = 4;
    public static final int idxL3 = 2;
    public static final int idxL4 = 3;
    public static final int idxL5 = 8;
    public static final int idxL6 = 44;
    public static final int idxM = 1;
    public static final int idxM0 = 29;
    public static final int idxM2 = 6;
    public static final int idxM3 = 3;
    public static final int idxM4 = 4;
    public static final int idxM5 = 9;
    public static final int idxM6 = 45;
    public static final int idxN0 = 30;
    public static final int idxN2 = 7;
    public static final int idxN3 = 4;
    public static final int idxN4 = 5;
    public static final int idxN5 = 10;
    public static final int idxN6 = 46;
    public static final int idxO = 0;
    public static final int idxO0 = 31;
    public static final int idxO1 = 0;
    public static final int idxO2 = 8;
    public static final int idxO4 = 6;
    public static final int idxO5 = 12;
    public static final int idxO6 = 47;
    public static final int idxP = 1;
    public static final int idxP0 = 32;
    public static final int idxP1 = 1;
    public static final int idxP2 = 9;
    public static final int idxP3 = 0;
    public static final int idxP4 = 7;
    public static final int idxP5 = 14;
    public static final int idxP6 = 48;
    public static final int idxQ = 2;
    public static final int idxQ0 = 33;
    public static final int idxQ1 = 2;
    public static final int idxQ3 = 1;
    public static final int idxQ6 = 49;
    public static final int idxR = 3;
    public static final int idxR0 = 34;
    public static final int idxR2 = 0;
    public static final int idxR3 = 2;
    public static final int idxR5 = 0;
    public static final int idxR6 = 50;
    public static final int idxS = 4;
    public static final int idxS0 = 35;
    public static final int idxS2 = 1;
    public static final int idxS3 = 3;
    public static final int idxS6 = 51;
    public static final int idxT = 5;
    public static final int idxT0 = 36;
    public static final int idxT2 = 2;
    public static final int idxT3 = 4;
    public static final int idxT5 = 0;
    public static final int idxT6 = 52;
    public static final int idxU = 6;
    public static final int idxU0 = 37;
    public static final int idxU2 = 3;
    public static final int idxU3 = 5;
    public static final int idxU5 = 1;
    public static final int idxU6 = 53;
    public static final int idxV = 7;
    /**
     * An index of 39 needs an array of at least 40 entries. arri0 (42 entries) qualifies, while
     * arra (29) would throw.
     */
    public static final int idxV0 = 39;
    public static final int idxV2 = 4;
    public static final int idxV3 = 6;
    public static final int idxV5 = 2;
    public static final int idxV6 = 54;
    public static final int idxW = 8;
    public static final int idxW0 = 40;
    public static final int idxW2 = 5;
    public static final int idxW3 = 7;
    public static final int idxW5 = 3;
    public static final int idxW6 = 57;
    public static final int idxX = 9;
    /**
     * Index 41 is the largest position that fits a 42-entry array such as arri0.
     */
    public static final int idxX0 = 41;
    public static final int idxX2 = 6;
    public static final int idxX3 = 8;
    public static final int idxX5 = 4;
    public static final int idxX6 = 58;
    public static final int idxY = 10;
    public static final int idxY2 = 7;
    public static final int idxY3 = 9;
    public static final int idxY4 = 0;
    public static final int idxY5 = 5;
    public static final int idxY6 = 59;
    public static final int idxZ = 11;
    public static final int idxZ0 = 0;
    public static final int idxZ2 = 8;
    public static final int idxZ3 = 10;
    public static final int idxZ4 = 1;
    public static final int idxZ5 = 6;
    /**
     * An index of 60 is in bounds only for arrays of at least 61 entries.
     */
    public static final int idxZ6 = 60;
    public static final int idxa0 = 12;
    public static final int idxa1 = 1;
    public static final int idxa3 = 9;
    public static final int idxa4 = 11;
    public static final int idxa5 = 2;
    public static final int idxa6 = 7;
    /**
     * Value 61 needs an array of at least 62 entries.
     */
    public static final int idxa7 = 61;
    public static final int idxb0 = 13;
    public static final int idxb1 = 2;
    public static final int idxb4 = 12;
    public static final int idxb6 = 8;
    public static final int idxb7 = 62;
    public static final int idxc0 = 14;
    public static final int idxc1 = 3;
    public static final int idxc4 = 13;
    public static final int idxc5 = 0;
    public static final int idxc6 = 9;
    public static final int idxc7 = 63;
    public static final int idxd0 = 15;
    public static final int idxd1 = 4;
    public static final int idxd3 = 0;
    public static final int idxd5 = 1;
    public static final int idxd6 = 10;
    /**
     * The largest index among these constants. It fits only arrays of at least 65 entries: arru,
     * arrs1, arrt1, arrv1, arra2 and arrS5. In arrS5 it is exactly the last slot and reads
     * 2130903957.
     */
    public static final int idxd7 = 64;
    public static final int idxe0 = 16;
    public static final int idxe1 = 5;
    public static final int idxe3 = 1;
    public static final int idxe5 = 2;
    public static final int idxe6 = 11;
    public static final int idxf0 = 17;
    public static final int idxf1 = 6;
    public static final int idxf5 = 3;
    public static final int idxf6 = 12;
    /**
     * Index 0, the first entry of whatever array it is paired with.
     */
    public static final int idxf7 = 0;
    public static final int idxg5 = 4;
    public static final int idxg6 = 13;
    public static final int idxg7 = 1;
    public static final int idxh3 = 0;
    public static final int idxh5 = 5;
    public static final int idxh6 = 14;
    public static final int idxh7 = 2;
    public static final int idxi1 = 0;
    public static final int idxi2 = 0;
    public static final int idxi3 = 1;
    public static final int idxi5 = 6;
    public static final int idxi6 = 15;
    public static final int idxj0 = 0;
    public static final int idxj1 = 1;
    public static final int idxj5 = 7;
    public static final int idxj6 = 16;
    public static final int idxk0 = 1;
    public static final int idxk2 = 0;
    public static final int idxk3 = 0;
    public static final int idxk5 = 8;
    public static final int idxk6 = 17;
    public static final int idxl0 = 2;
    public static final int idxl1 = 0;
    public static final int idxl2 = 1;
    public static final int idxl3 = 1;
    public static final int idxl4 = 0;
    public static final int idxl5 = 9;
    public static final int idxl6 = 18;
    public static final int idxm0 = 3;
    public static final int idxm1 = 1;
    public static final int idxm2 = 2;
    public static final int idxm5 = 10;
    public static final int idxm6 = 19;
    public static final int idxn = 0;
    public static final int idxn0 = 4;
    public static final int idxn1 = 2;
    public static final int idxn2 = 3;
    public static final int idxn3 = 0;
    public static final int idxn5 = 11;
    public static final int idxn6 = 20;
    public static final int idxo = 1;
    public static final int idxo0 = 5;
    public static final int idxo2 = 4;
    public static final int idxo3 = 1;
    public static final int idxo5 = 12;
    public static final int idxo6 = 21;
    public static final int idxp = 2;
    public static final int idxp0 = 6;
    public static final int idxp2 = 5;
    public static final int idxp3 = 2;
    public static final int idxp5 = 13;
    public static final int idxp6 = 22;
    public static final int idxq0 = 7;
    public static final int idxq2 = 6;
    public static final int idxq5 = 14;
    public static final int idxq6 = 23;
    public static final int idxr0 = 8;
    public static final int idxr2 = 7;
    public static final int idxr3 = 0;
    /**
     * Another zero index, safe on any non-empty array here.
     */
    public static final int idxr4 = 0;
    public static final int idxr5 = 15;
    public static final int idxr6 = 24;
    public static final int idxs0 = 9;
    public static final int idxs2 = 8;
    public static final int idxs3 = 1;
    public static final int idxs5 = 16;
    public static final int idxs6 = 25;
    public static final int idxt0 = 10;
    public static final int idxt2 = 9;
    public static final int idxt3 = 2;
    public static final int idxt5 = 17;
    public static final int idxt6 = 26;
    public static final int idxu0 = 11;
    public static final int idxu2 = 10;
    public static final int idxu4 = 0;
    public static final int idxu5 = 18;
    public static final int idxu6 = 27;
    public static final int idxv0 = 12;
    public static final int idxv2 = 11;
    public static final int idxv4 = 1;
    public static final int idxv5 = 19;
    public static final int idxv6 = 28;
    public static final int idxw = 0;
    public static final int idxw0 = 13;
    public static final int idxw2 = 12;
    public static final int idxw3 = 0;
    public static final int idxw4 = 2;
    /**
     * Index 20 needs at least 21 entries. It is the last slot of arrW1, arrY1 and arrj2.
     */
    public static final int idxw5 = 20;
    public static final int idxw6 = 29;
    public static final int idxx = 1;
    public static final int idxx0 = 14;
    public static final int idxx2 = 13;
    public static final int idxx3 = 1;
    public static final int idxx4 = 3;
    public static final int idxx5 = 21;
    public static final int idxx6 = 30;
    public static final int idxy = 2;
    public static final int idxy0 = 15;
    public static final int idxy2 = 14;
    public static final int idxy3 = 2;
    public static final int idxy4 = 4;
    public static final int idxy5 = 22;
    public static final int idxy6 = 31;
    public static final int idxz = 3;
    public static final int idxz0 = 16;
    public static final int idxz2 = 15;
    public static final int idxz4 = 5;
    public static final int idxz5 = 23;
    /**
     * Index 32 needs at least 33 entries. arra, with 29, would throw, while arri0 and arre4 have
     * room.
     */
    public static final int idxz6 = 32;
}
