/*
 * Tests Tree built from Node items listed children-first: linking, parent chains, flattening,
 * recursive equality, and filtering by keys, depth and predicate. Node only carries a string key
 * and parent key. keys() turns node lists into key sets, so the checks ignore order.
 */
package com.melnelor.bdf.base.common.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class TreeTest {

	static class Node implements Treeable<String> {
		final String key;
		final String parentKey;

		Node(String key, String parentKey) {
			this.key = key;
			this.parentKey = parentKey;
		}

		public String getKey() {
			return key;
		}

		public String getParentKey() {
			return parentKey;
		}
	}

	// a -> b -> (c, d); e; children listed before their parents
	private final List<Node> nodes = Arrays.asList(new Node("c", "b"), new Node("d", "b"), new Node("b", "a"),
			new Node("a", null), new Node("e", null));

	private static Set<String> keys(List<Node> datas) {
		Set<String> keys = new HashSet<String>();
		for (Node node : datas) {
			// A null entry becomes a null key instead of throwing.
			keys.add(node == null ? null : node.getKey());
		}
		return keys;
	}

	@Test
	public void buildsFromFlatList() {
		Tree<Node, String> tree = new Tree<Node, String>(nodes);
		// The root's direct children are the two items with a null parent key.
		assertEquals(new HashSet<String>(Arrays.asList("a", "e")), tree.getChildrenMap().keySet());
		assertEquals("b", tree.get("c").getParentKey());
		List<String> parents = new ArrayList<String>();
		for (Tree<Node, String> parent : tree.get("d").getAllParents()) {
			parents.add(parent.getKey());
		}
		// Parents run nearest first and end at the root, whose key is null.
		assertEquals(Arrays.asList("b", "a", null), parents);
		assertTrue(tree.get("d").getParent().getParent().getParent().isRoot());
		assertEquals(keys(nodes), keys(tree.asList(false)));
		assertEquals(keys(nodes), keys(tree.asList()));
		assertSame(tree, tree.get("d").getRoot());
		// A tree built from a single item is its own root.
		Tree<Node, String> single = new Tree<Node, String>(nodes.get(0));
		assertSame(single, single.getRoot());
	}

	@Test
	public void equalsRecursively() {
		List<Node> reversed = new ArrayList<Node>(nodes);
		Collections.reverse(reversed);
		Tree<Node, String> tree = new Tree<Node, String>(nodes);
		// Input order doesn't affect equality. The sublist drops c, which breaks it.
		assertTrue(tree.equals(new Tree<Node, String>(reversed), true));
		assertFalse(tree.equals(new Tree<Node, String>(reversed.subList(0, 4)), true));
		assertTrue(tree.get("a").equals(new Tree<Node, String>(reversed).get("a"), false));
	}

	@Test
	public void filtersByKeysLevelAndFilter() {
		Tree<Node, String> tree = new Tree<Node, String>(nodes);
		// The unknown key x is ignored. b and e become top level, and b keeps its descendants c
		// and d.
		Tree<Node, String> byKeys = tree.filter(Arrays.asList("b", "e", "x"));
		assertEquals(new HashSet<String>(Arrays.asList("b", "e")), byKeys.getChildrenMap().keySet());
		assertEquals(new HashSet<String>(Arrays.asList("b", "c", "d", "e")), keys(byKeys.asList(false)));
		// Filtering leaves the original tree's links as they were.
		assertSame(tree.get("a"), tree.get("b").getParent());
		// Nodes in the filtered tree report the new tree as their root.
		assertSame(byKeys, byKeys.get("c").getRoot());

		// Depth 1 keeps only the top items, and depth 2 adds their children.
		assertEquals(new HashSet<String>(Arrays.asList("a", "e")), keys(tree.filter(1).asList(false)));
		assertEquals(new HashSet<String>(Arrays.asList("a", "b", "e")), keys(tree.filter(2).asList(false)));

		Tree<Node, String> withoutB = tree.filter(node -> !"b".equals(node.getKey()));
		// b is dropped, and its children c and d move up to the top level.
		assertEquals(new HashSet<String>(Arrays.asList("a", "c", "d", "e")), withoutB.getChildrenMap().keySet());
	}

}
