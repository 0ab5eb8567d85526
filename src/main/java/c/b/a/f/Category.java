/*
 * Mutable holder for a category's name and image string, stored by DatabaseHandler in the category
 * table's catname and catimg columns.
 */
package c.b.a.f;

public class Category {
    private String catname;
    private String catimg;

    public Category(String catname, String catimg) {
        this.catname = catname;
        this.catimg = catimg;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatimg() {
        return catimg;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCatimg(String catimg) {
        this.catimg = catimg;
    }
}
