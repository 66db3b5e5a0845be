/*
 * Immutable value object carrying a type, description, scene, plate number and car id. equals
 * compares all five fields, using Intrinsics.areEqual for the strings, which treats two nulls as
 * equal. hashCode and toString are built from the same fields.
 */
package app.report.mileage.event;

import kotlin.jvm.internal.Intrinsics;

public final class RiskChildClickEvent {
    public final int type;
    public final String description;
    public final String scene;
    public final String plateNumber;
    public final String carId;

    public RiskChildClickEvent(int type, String des, String scene, String plateN, String carId) {
        super();
        this.type = type;
        this.description = des;
        this.scene = scene;
        this.plateNumber = plateN;
        this.carId = carId;
    }

    public final String getCarId() {
        return carId;
    }

    public final String getDescription() {
        return description;
    }

    public final String getPlateNumber() {
        return plateNumber;
    }

    public final String getScene() {
        return scene;
    }

    public final int getType() {
        return type;
    }

    public boolean equals(Object other) {
        // The same reference skips every check and returns true; anything that is not a
        // RiskChildClickEvent, including null, returns false.
        if (this != other) {
            if (other instanceof RiskChildClickEvent) {
                RiskChildClickEvent that = (RiskChildClickEvent) other;
                if (this.type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.description, that.description)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.scene, that.scene)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.plateNumber, that.plateNumber)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.carId, that.carId)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // type is multiplied by 31 and description's hash is added without a further multiply.
        // Each later field then multiplies the running value by 31 before adding, so type 2 starts
        // the sum at 62.
        int result = this.type * 31;
        int partial = result + this.description.hashCode();
        result = partial * 31 + this.scene.hashCode();
        partial = result * 31 + this.plateNumber.hashCode();
        result = partial * 31 + this.carId.hashCode();
        return result;
    }

    public String toString() {
        // The labels in the output use the constructor's parameter names des and plateN, not the
        // field names.
        return "RiskChildClickEvent(type=" + this.type + ", des=" + this.description + ", scene=" + this.scene + ", plateN=" + this.plateNumber + ", carId=" + this.carId + ")";
    }
}
