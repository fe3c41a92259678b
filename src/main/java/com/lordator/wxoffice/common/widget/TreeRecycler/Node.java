/*
 * Holds one tree row's data plus the links the adapter builds (parent, child list and depth level)
 * and the expand and checked flags read when the row is drawn. Departments and persons share the
 * class and differ only in which constructor filled which fields.
 */
package com.lordator.wxoffice.common.widget.TreeRecycler;

import com.lordator.wxoffice.entity.NameData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the organisation tree: a department (id, pId) or a person (bean, userId) hanging
 * under the department whose id is its pId. Parent, children and level are filled in by
 * BaseTreeRecyclerAdapter.
 */
public class Node {
    private Object id;
    private Object pId;
    private String name;
    private String filePath;
    /** NameData for a person; a department may carry a plain tag such as "train". */
    private Object bean;
    /** -1 shows a closed node, any other value an open one. */
    private int icon;
    private String userId;
    private String color;
    /**
     * Depth in the tree. The department constructor leaves it 0 until it is set, while the person
     * constructor takes it directly.
     */
    private int level;
    private boolean isExpand;
    /**
     * Selection state of the row, kept apart from whether it is expanded.
     */
    private boolean isChecked;
    private Node parent;
    /**
     * Created with the node, so getChildren never returns null and isLeaf works before any
     * children are linked.
     */
    private List<Node> children = new ArrayList<>();

    /**
     * A department node.
     */
    public Node(Object id, Object pId, String name, String filePath, Object bean, int icon) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.filePath = filePath;
        this.bean = bean;
        this.icon = icon;
    }

    /**
     * A person node under the department pId.
     */
    public Node(int level, Object pId, String name, NameData bean, String userId, String color) {
        this.level = level;
        // A person's id is its userId. Its filePath stays null and its icon stays 0.
        this.id = userId;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
        this.userId = userId;
        this.color = color;
    }

    public Object getId() {
        return id;
    }

    public Object getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The person's data, or null for a department.
     */
    public NameData getBean() {
        // Anything that is not a NameData, such as a department's tag, gives null.
        return bean instanceof NameData ? (NameData) bean : null;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getUserId() {
        return userId;
    }

    public String getColor() {
        return color;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        // A department with nothing linked under it also counts as a leaf.
        return children.isEmpty();
    }
}
