/*
 * Tree node for a selection list: each node carries a display name and a devtop value, and
 * children holds the next level down, with null or an empty list marking a leaf.
 */
package sdk.lib.module;

import java.io.Serializable;
import java.util.List;

public class CarTable implements Serializable {

    String name;// 列表显示名
    String devtop;
    List<CarTable> children;//下一级车系或车型，无则为null

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevtop() {
        return devtop;
    }

    public void setDevtop(String devtop) {
        this.devtop = devtop;
    }

    public List<CarTable> getChildren() {
        return children;
    }

    public void setChildren(List<CarTable> children) {
        this.children = children;
    }

    /**
     * True only when children is non-null and has at least one entry, so null and an empty list
     * both mean a leaf.
     */
    public boolean hasChildren() {
        return children != null && children.size() > 0;
    }

    @Override
    public String toString() {
        // Prints children recursively through the List's toString, so a deep tree yields a long
        // string.
        return "CarTable{" +
                "name='" + name + '\'' +
                ", devtop='" + devtop + '\'' +
                ", children=" + children +
                '}';
    }
}
