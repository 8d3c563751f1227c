/*
 * Builds a four-department hierarchy from a flat, unordered list and prints what the tree,
 * bean-copy, encryption, digest and count-query helpers return for it. Dept supplies the key and
 * parent key that the tree links on. DeptVo supplies its own copyProperties, so the bean copy
 * fills title from that method rather than from same-named fields.
 */
import java.util.Arrays;
import java.util.List;

import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.helper.EncryptHelper;
import com.melnelor.bdf.base.common.helper.QueryHelper;
import com.melnelor.bdf.base.common.tree.Tree;
import com.melnelor.bdf.base.common.tree.Treeable;
import com.melnelor.bdf.base.common.vo.BaseVo;

/**
 * 示例：以调用者的方式使用本库，并打印结果
 */
public class Example {

	/**
	 * A null parentId marks a top-level department. Here only head office has one.
	 */
	public static class Dept implements Treeable<Integer> {
		Integer id;
		Integer parentId;
		String name;

		Dept(Integer id, Integer parentId, String name) {
			this.id = id;
			this.parentId = parentId;
			this.name = name;
		}

		public Integer getKey() {
			return id;
		}

		public Integer getParentKey() {
			return parentId;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static class DeptVo extends BaseVo<Dept> {
		String title;

		@Override
		public DeptVo copyProperties(Dept dept) {
			// For dept 2 this gives "2 SALES".
			title = dept.id + " " + dept.name.toUpperCase();
			return this;
		}
	}

	public static void main(String[] args) {
		// Children are listed before their parents, so the tree must link items whatever their
		// order.
		List<Dept> depts = Arrays.asList(new Dept(3, 2, "sales east"), new Dept(2, 1, "sales"),
				new Dept(1, null, "head office"), new Dept(4, 1, "it"));
		Tree<Dept, Integer> tree = new Tree<Dept, Integer>(depts);
		// Parents run nearest first, so for key 3 this prints sales, then head office.
		System.out.println("parents of 'sales east': " + tree.get(3).getAllParents().get(0).getData() + ", "
				+ tree.get(3).getAllParents().get(1).getData());
		// Level 2 keeps head office with its children sales and it, and drops sales east.
		System.out.println("two levels: " + tree.filter(2).asList(false));
		System.out.println("names starting with 's': "
				+ tree.filter(node -> node.getData().name.startsWith("s")).asList(false));

		// depts.get(1) is dept 2, so the printed title is "2 SALES".
		System.out.println("vo: " + BeanHelper.copyProperties(depts.get(1), DeptVo.class).title);

		String cipherText = EncryptHelper.encrypt("hello");
		System.out.println("encrypted: " + cipherText + ", decrypted: " + EncryptHelper.decrypt(cipherText));
		System.out.println("md5(hello): " + EncryptHelper.md5("hello"));

		// Only the select part is rewritten to a count, so the where clause carries over.
		System.out.println("count query: "
				+ QueryHelper.genRowCountQl("select d from Dept d where d.parentId = 1 order by d.name"));
	}

}
