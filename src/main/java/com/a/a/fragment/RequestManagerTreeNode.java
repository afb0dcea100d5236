package com.a.a.fragment;

/** A node in the tree of RequestManagerFragments. */
public interface RequestManagerTreeNode {
}
