/*
 * Holds a brand together with its VIN command string as a plain Serializable value, so it can be
 * stored with Java serialization; toString prints both fields.
 */
package sdk.lib.module;

import java.io.Serializable;

public class VinCmd implements Serializable {

    private String brand;
    private String vinCmd;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVinCmd() {
        return vinCmd;
    }

    public void setVinCmd(String vinCmd) {
        this.vinCmd = vinCmd;
    }

    @Override
    public String toString() {
        return "VinCmd{" +
                "brand='" + brand + '\'' +
                ", vinCmd='" + vinCmd + '\'' +
                '}';
    }
}
