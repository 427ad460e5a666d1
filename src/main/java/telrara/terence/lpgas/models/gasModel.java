package telrara.terence.lpgas.models;

/**
 * A product as stored under "product/<type>/<puid>" and "myads/<uid>/<type>/<puid>"; the database
 * fills the fields by name, so they must match its keys.
 */
public class gasModel {

    private String pname, pprice, pquantity, puid, pcontact, pimage;

    /**
     * Firebase needs this no-argument constructor to create the object while reading. There are no
     * setters here.
     */
    public gasModel() {
    }

    public String getPname() {
        return pname;
    }

    public String getPprice() {
        return pprice;
    }

    public String getPquantity() {
        return pquantity;
    }

    public String getPuid() {
        return puid;
    }

    public String getPcontact() {
        return pcontact;
    }

    public String getPimage() {
        return pimage;
    }
}
