/*
 * Keeps records that report their own key and parent key in a tree of nodes, where each node holds
 * one record, a link to its parent and a lazily created map from child key to child node. A node
 * with neither parent nor record acts as the root and is skipped when records are listed or
 * filtered. Trees are built either by handing records in any order to the collection constructor,
 * or by grafting nodes with put and putChild. Lookups by key search the whole subtree, and the
 * filter methods collect matching records and rebuild them into a new tree.
 */
package com.melnelor.bdf.base.common.tree;

import com.melnelor.bdf.base.common.filter.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 树结构类
 *
 */
public class Tree<DATA extends Treeable<KEY>, KEY> implements Treeable<KEY> {
    private DATA data = null;
    
    private Tree<DATA, KEY> parent;
    
    /**
     * Stays null until the first child is added, and getChild, removeChild and get treat null as
     * having no children.
     */
    private Map<KEY, Tree<DATA, KEY>> childrenMap = null;

    public Tree() {
        this.parent = null;
        this.childrenMap = null;
    }

    public Tree(DATA data) {
        this();
        this.data = data;
    }

    /**
     * Each record is linked under its parent if that parent is already in the tree, or else parked
     * under this root until its parent arrives, so the input order does not matter.
     */
    public Tree(Collection<DATA> datas) {
        this();
        if (datas != null && datas.size() > 0) {
            for (DATA data : datas) {
                // get searches every level below this root, not just its direct children.
                Tree<DATA, KEY> parentTree = get(data.getParentKey());
                if (parentTree == null) {
                    parentTree = this;
                }
                Tree<DATA, KEY> newTree = parentTree.putChild(data);
                // Earlier records whose parent is this new one were parked under the root and are
                // moved under the new node. Example: B (key 2, parent 1) then A (key 1): B lands
                // at the root, and when A arrives B moves under A.
                for (Tree<DATA, KEY> child : this.getChildren()) {
                    if (child.getData().getParentKey() != null
                            && child.getData().getParentKey().equals(data.getKey())) {
                        newTree.putChild(child);
                    }
                }
                // The new node had no children before, so its children are exactly the moved ones,
                // and dropping them from the root leaves each in one place.
                for (Tree<DATA, KEY> child : newTree.getChildren()) {
                    this.removeChild(child);
                }
            }
        }
    }

    private Map<KEY, Tree<DATA, KEY>> loadChildrenMap() {
        if (this.childrenMap == null) {
            this.childrenMap = new HashMap<KEY, Tree<DATA, KEY>>();
        }
        return this.childrenMap;
    }

    public DATA getData() {
        return data;
    }

    public void putData(DATA data) {
        this.data = data;
    }

    /**
     * Replaces the node with the same key anywhere below this one, under that node's parent, or
     * adds the subtree as a direct child if the key is new; the replaced node's children are
     * replaced along with it. A null subtree, or one with neither parent nor record, yields null.
     */
    public Tree<DATA, KEY> put(Tree<DATA, KEY> subTree) {
        if (subTree == null) {
            return null;
        }
        if (subTree.isRoot()) {
            return null;
        }
        Tree<DATA, KEY> oldTree = get(subTree.getKey());
        Tree<DATA, KEY> oldTreeParent = null;
        if (oldTree != null) {
            oldTreeParent = oldTree.getParent();
        } else {
            oldTreeParent = this;
        }
        return oldTreeParent.putChild(subTree);

    }

    public Tree<DATA, KEY> put(Collection<Tree<DATA, KEY>> subTrees) {
        if (subTrees != null && subTrees.size() > 0) {
            for (Tree<DATA, KEY> tree : subTrees) {
                this.put(tree);
            }
        }
        return this;
    }

    public Tree<DATA, KEY> putChild(Tree<DATA, KEY> childTree) {
        if (childTree == null) {
            return null;
        }
        // A sibling with the same key is dropped first, so keys stay unique among one node's
        // children.
        Tree<DATA, KEY> oldChild = getChild(childTree.getKey());
        if (oldChild != null) {
            removeChild(oldChild);
        }
        childTree.setParent(this);
        loadChildrenMap().put(childTree.getKey(), childTree);
        return childTree;
    }

    public Tree<DATA, KEY> putChild(DATA data) {
        if (data == null) {
            throw new IllegalArgumentException("child's data can't be null");
        }
        return putChild(new Tree<DATA, KEY>(data));
    }

    public Tree<DATA, KEY> getChild(KEY key) {
        return this.childrenMap == null ? null : this.childrenMap.get(key);
    }

    public Tree<DATA, KEY> removeChild(Tree<DATA, KEY> child) {
        return this.childrenMap == null ? null : this.childrenMap.remove(child.getKey());
    }

    public Tree<DATA, KEY> removeChild(KEY key) {
        return this.childrenMap == null ? null : this.childrenMap.remove(key);
    }

    /**
     * When the map exists this returns its live values view.
     */
    public Collection<Tree<DATA, KEY>> getChildren() {
        return childrenMap == null ? Collections.<Tree<DATA, KEY>>emptyList() : childrenMap.values(); // 无孩子则返回一个0长度的List
    }

    public Map<KEY, Tree<DATA, KEY>> getChildrenMap() {
        return childrenMap;
    }

    public void setChildrenMap(Map<KEY, Tree<DATA, KEY>> childrenMap) {
        this.childrenMap = childrenMap;
    }

    /**
     * Ordered from the nearest parent up to the topmost node.
     */
    public List<Tree<DATA, KEY>> getAllParents() {
        List<Tree<DATA, KEY>> results = new ArrayList<Tree<DATA, KEY>>();
        Tree<DATA, KEY> parent = getParent();
        while (parent != null) {
            results.add(parent);
            parent = parent.getParent();
        }
        return results;
    }

    public Tree<DATA, KEY> getParent() {
        return this.parent;
    }

    public void setParent(Tree<DATA, KEY> parent) {
        this.parent = parent;
    }

    /**
     * A node with a record, or with a parent, is not a root, so a detached node holding a record
     * is not one either.
     */
    public boolean isRoot() {
        return this.parent == null && this.data == null;
    }

    public Tree<DATA, KEY> getRoot() {
        return getParent() == null ? this : getParent().getRoot();
    }

    /**
     * Checks direct children first, then searches each child's subtree depth-first and returns the
     * first match. This node's own key is never checked.
     */
    public Tree<DATA, KEY> get(KEY key) {
        if (key == null) {
            return null;
        }
        if (childrenMap == null) {
            return null;
        }
        Tree<DATA, KEY> obj = childrenMap.get(key);
        if (obj == null) {
            for (Tree<DATA, KEY> child : getChildren()) {
                Tree<DATA, KEY> tree = child.get(key);
                if (tree != null) {
                    return tree;
                }
            }
        }
        return obj;
    }

    public List<DATA> asList() {
        return asList(true);
    }

    /**
     * Records come in pre-order, each node before its descendants, and a root's null record is
     * never added.
     */
    public List<DATA> asList(boolean containsSelf) {
        List<DATA> result = new ArrayList<DATA>();
        if (containsSelf && !this.isRoot()) {
            result.add(this.data);
        }
        if (childrenMap != null) {
            for (Tree<DATA, KEY> child : this.childrenMap.values()) {
                result.addAll(child.asList(true));
            }
        }
        return result;
    }

    private List<DATA> emptyList() {
        return new ArrayList<DATA>();
    }

    /**
     * Each found node is copied with its descendants by rebuilding a tree from their records and
     * taking the top node by key, then grafted into a new root. Example: keys [1, 2] with 2 under
     * 1 give a copy of 1 holding 2, and the second put replaces that 2 in place.
     */
    public Tree<DATA, KEY> filter(Collection<KEY> keys) {
        Tree<DATA, KEY> root = new Tree<DATA, KEY>();
        for (KEY key : keys) {
            Tree<DATA, KEY> tree = get(key);
            if (tree != null) {
                root.put(new Tree<DATA, KEY>(tree.asList()).getChild(key)); // 放入子树的副本，原树节点的父节点不变
            }
        }
        return root;
    }


    public Tree<DATA, KEY> filter(int childrenLevel) {
        return new Tree<DATA, KEY>(filterToDatas(null, childrenLevel));
    }

    public Tree<DATA, KEY> filter(Filter<Tree<DATA, KEY>> filter, int childrenLevel) {
        return new Tree<DATA, KEY>(filterToDatas(filter, childrenLevel));
    }


    public Tree<DATA, KEY> filter(Filter<Tree<DATA, KEY>> filter) {
        return filter(filter, -1);
    }

    /**
     * A childrenLevel of 0 keeps only this node, each step down subtracts one, and a negative
     * value never reaches 0, so it covers all depths. Records are collected children first, then
     * this node. A node the filter rejects still lets its descendants through, and the rebuilt
     * tree puts them under its root because their parent record is absent.
     */
    public List<DATA> filterToDatas(Filter<Tree<DATA, KEY>> filter, int childrenLevel) {
        List<DATA> found = this.emptyList();
        // Example: on the root, level 1 reaches each child with level 0, so only first-level
        // records are returned.
        if (childrenLevel != 0) {
            if (childrenMap != null) {
                for (Tree<DATA, KEY> child : getChildren()) {
                    found.addAll(child.filterToDatas(filter, childrenLevel - 1));
                }
            }
        }
        if (!this.isRoot()) {
            if (filter == null || filter.accept(this)) {
                found.add(getData());
            }
        }
        return found;
    }

    public List<DATA> filterToDatas(Filter<Tree<DATA, KEY>> filter) {
        return filterToDatas(filter, -1);
    }

    /**
     * Taken from the parent node's record, not from this node's own record, so it is null for a
     * child of the root.
     */
    @Override
    public KEY getParentKey() {
        return parent == null ? null : parent.getKey();
    }

    @Override
    public KEY getKey() {
        return this.data == null ? null : this.data.getKey();
    }

    /**
     * Compares key and record only, not children or parent, and two nodes with no record are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Tree<DATA, KEY> tree = (Tree<DATA, KEY>) o;
       return (getKey() == null && getData() == null && tree.getKey() == null && tree.getData() == null)
                || ((getKey() != null && tree.getKey() != null ) && (tree.getKey() != null && tree.getData() != null) && getKey().equals(tree.getKey()) && getData().equals(tree.getData()));
    }

    /**
     * Recursive mode compares child counts, then each child matched by key. A node whose children
     * were all removed keeps an empty map and so differs from one that never had children.
     */
    public boolean equals(Object dest, boolean recursive) {
        if (this.equals(dest)) {
            if (recursive) {
                // The cast holds because equals already checked that both have the same class.
                Tree<DATA, KEY> destTree = (Tree<DATA, KEY>) dest;
                if (this.getChildrenMap() == null && destTree.getChildrenMap() == null) {
                    return true;//两个均无children
                } else if (getChildrenMap() != null && destTree.getChildrenMap() != null && getChildrenMap().size() == destTree.getChildrenMap().size()) {
                    for (Tree<DATA, KEY> child : getChildren()) {
                        if (!child.equals(destTree.getChild(child.getKey()), true)) {
                            return false;
                        }
                    }
                    return true;
                } else{
                    return false;
                }
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

}
