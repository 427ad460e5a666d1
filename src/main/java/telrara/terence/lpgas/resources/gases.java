/*
 * Supplies a fixed set of three gas entries, each pairing a drawable with a serial number.
 */
package telrara.terence.lpgas.resources;

import telrara.terence.lpgas.R;
import telrara.terence.lpgas.models.gas;

public class gases {

    public static final gas IMAGE_ONE = new gas(R.drawable.donald, 11221121);
    public static final gas IMAGE_TWO = new gas(R.drawable.donta, 11224121);
    public static final gas IMAGE_THRE = new gas(R.drawable.c, 11225121);

    public static final gas[] cylinders = {IMAGE_ONE, IMAGE_TWO, IMAGE_THRE};

    /**
     * Returns the shared array itself, so edits to it or its entries are seen by every caller.
     */
    public static gas[] getGas() { return cylinders; }
}
