package Model;

/**
 * One image of the device that can be put into a frame.
 */
public class Cruise_ImageDataModel {

    private String imagePath;

    public Cruise_ImageDataModel(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
