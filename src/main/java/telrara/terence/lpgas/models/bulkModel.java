package telrara.terence.lpgas.models;

/**
 * A bulk supplier as stored under "bulk/<key>".
 */
public class bulkModel {

    private String name, county, contact;

    /**
     * Firebase needs this no-argument constructor to create the object while reading.
     */
    public bulkModel() {
    }

    public String getName() {
        return name;
    }

    public String getCounty() {
        return county;
    }

    public String getContact() {
        return contact;
    }
}
