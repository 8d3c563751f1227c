/*
 * Checks BeanHelper's copy and conversion rules on small fixtures. Entity gives an inherited id,
 * User adds fields and implements Named, and UserDto mirrors User with a primitive age and a
 * preset email. The two VO classes bring their own copyProperties. The cases cover copying with
 * and without an include list, delegating to the target's copyProperties, extracting one property
 * per element, null-or-blank checks that raise BusinessException, include and exclude lists in
 * list conversion, and page conversion that keeps paging data.
 */
package com.melnelor.bdf.base.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.vo.BaseVo;

public class BeanHelperTest {

	public interface Named {
		String getName();
	}

	public static class Entity {
		Long id;
	}

	public static class User extends Entity implements Named {
		String name;
		Integer age;
		String email;

		public User() {
		}

		User(Long id, String name, Integer age) {
			this.id = id;
			this.name = name;
			this.age = age;
		}

		public String getName() {
			return name;
		}
	}

	public static class UserDto {
		Long id;
		String name;
		int age;
		/**
		 * The preset value shows whether the field was written: a full copy overwrites it, and a
		 * name-only copy leaves it.
		 */
		String email = "unset";
	}

	public static class UserVo extends BaseVo<User> {
		String label;

		@Override
		public UserVo copyProperties(User entity) {
			label = entity.id + ":" + entity.name;
			return this;
		}
	}

	public static class NameVo {
		String label;

		/**
		 * NameVo is not a BaseVo and takes the Named interface, yet the test expects this method
		 * to be called.
		 */
		public void copyProperties(Named named) {
			label = "name " + named.getName();
		}
	}

	private final User alice = new User(1L, "alice", 30);
	private final List<User> users = Arrays.asList(alice, new User(2L, "bob", null));

	@Test
	public void copiesSameNamedFields() {
		UserDto all = BeanHelper.copyProperties(alice, new UserDto());
		assertEquals(Long.valueOf(1), all.id);
		assertEquals("alice", all.name);
		assertEquals(30, all.age);
		// alice's null email is copied onto the reference field, replacing "unset".
		assertNull(all.email);

		UserDto onlyName = BeanHelper.copyProperties(alice, UserDto.class, "name");
		assertNull(onlyName.id);
		assertEquals("alice", onlyName.name);
		assertEquals("unset", onlyName.email);

		List<UserDto> list = BeanHelper.copyProperties(users, UserDto.class);
		assertEquals("bob", list.get(1).name);
		assertEquals(0, list.get(1).age); // null does not fit an int
	}

	@Test
	public void usesTargetsCopyPropertiesMethod() {
		assertEquals("1:alice", BeanHelper.copyProperties(alice, UserVo.class).label);
		assertEquals("name alice", BeanHelper.copyProperties(alice, new NameVo()).label);
	}

	@Test
	public void copyPropertyToList() {
		assertEquals(Arrays.asList(1L, 2L), BeanHelper.copyPropertyToList(users, Long.class, "id"));
	}

	@Test
	public void checkNullable() {
		BeanHelper.checkNullable(alice, new String[] { "id", "name" }, "[{0}]不能为空");
		// A blank name counts as missing, just like a null.
		User blank = new User(3L, " ", null);
		// Each case pairs the valid id with one bad field: null, blank, or not a field of User.
		// Each must fail and name that field.
		String[] bad = { "age", "name", "missing" };
		for (String field : bad) {
			try {
				BeanHelper.checkNullable(blank, new String[] { "id", field }, "[{0}]不能为空");
				fail(field);
			} catch (BusinessException e) {
				assertEquals("[" + field + "]不能为空", e.getMessage());
			}
		}
	}

	@Test
	public void convertListIncludesOrExcludes() {
		// With false the names act as an include list, and with true as an exclude list.
		UserDto included = BeanHelper.convertList(users, UserDto.class, false, "name").get(0);
		assertNull(included.id);
		assertEquals("alice", included.name);

		UserDto excluded = BeanHelper.convertList(users, UserDto.class, true, "name").get(0);
		assertEquals(Long.valueOf(1), excluded.id);
		assertNull(excluded.name);
		assertEquals(30, excluded.age);
	}

	@Test
	public void convertPage() {
		// Page 1 of size 2 out of 5 elements, so a previous page exists.
		Page<User> source = new PageImpl<User>(users, new PageRequest(1, 2), 5);
		Page<UserDto> page = BeanHelper.convertPage(source, UserDto.class);
		assertEquals(1, page.getNumber());
		assertEquals(2, page.getSize());
		assertEquals(5, page.getTotalElements());
		assertEquals("bob", page.getContent().get(1).name);
		assertTrue(page.hasPrevious());
	}

}
