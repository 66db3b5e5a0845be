/*
 * Holds one risk entry's type, description, scene and plate number; the constructor's route
 * argument is stored in scene.
 */
package app.report.mileage.model;

public class RiskItem {
    public int type;
    public String description;
    public String scene;
    public String plateNumber;

    public RiskItem(int type, String description, String route, String plateNumber) {
        this.type = type;
        this.description = description;
        this.scene = route;
        this.plateNumber = plateNumber;
    }
}
