/*
 * Reflection helpers that copy beans, check required fields, and convert lists and pages of one
 * type into another, turning every failure into a BusinessException. The single-object
 * copyProperties is the core: it prefers a copyProperties method declared on the target's class
 * and otherwise delegates to BeanUtil. The class-based and list overloads build on it by creating
 * one target instance per element. convertList and convertPage build on those, first turning an
 * optional exclude list into an include list. checkNullable reads fields directly, not through
 * getters.
 */
package com.melnelor.bdf.base.common.helper;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.framework.api.page.PageImpl;
import com.melnelor.bdf.framework.api.page.PageRequest;
import com.melnelor.bdf.util.base.ArrayUtil;
import com.melnelor.bdf.util.base.BeanUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class BeanHelper {
	
	protected static final Logger logger = LoggerFactory.getLogger(BeanHelper.class);

	/**
	 * 复制对象属性
	 * 
	 * 特别的，当目标对象的类中声明了以源对象类型或源对象所实现接口为参数的copyProperties方法时，<br/>
	 * 则调用该方法拷贝对象属性
	 * 
	 * @param source 源对象
	 * @param target 目标对象
	 * @param includeProperties 包含属性列表
	 * @return 目标对象
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T copyProperties(Object source, T target,
			String... includeProperties) {
		// A null source returns null even when a target was given.
		if (source == null) {
			return null;
		}
		try {
			if (target != null) {
				try {
					// getDeclaredMethod finds only methods declared on the target's own class
					// whose parameter type is exactly the source's runtime class. Any failure,
					// including an inaccessible method or an exception thrown inside the method
					// (wrapped by invoke), falls through to the interface search.
					Method method = target.getClass().getDeclaredMethod(
							"copyProperties", source.getClass());
					method.invoke(target, source);
					return target;
				} catch (Exception e) {
					// getInterfaces lists only interfaces the source's class implements directly,
					// not those of its superclasses. The first interface with a matching,
					// invocable method wins.
					Class[] interfaces = source.getClass().getInterfaces();
					for (Class itf : interfaces) {
						try {
							logger.trace("接口[{}]定义了copyProperties(T)",
									itf);
							Method method = target.getClass().getDeclaredMethod(
									"copyProperties", itf);
							method.invoke(target, source);
							return target;
						} catch (Exception e2) {
							// nothing
						}
					}
				}
			}
			// Reached when no custom method succeeded or the target is null; includeProperties is
			// passed to BeanUtil only here, never to a custom copyProperties method.
			return (T) BeanUtil.copyProperties(source, target, includeProperties);
		} catch (Exception e) {
			throw new BusinessException(e, "copyProperties时出错");
		}
	}

	public static <S, T> T copyProperties(S source, Class<T> targetClass, String... includeProperties) {
		if (source == null) {
			return null;
		}
		try {
			// newInstance needs an accessible no-argument constructor. A BusinessException from
			// the inner call is wrapped again here.
			return copyProperties(source, targetClass.newInstance(), includeProperties);
		} catch (Exception e) {
			throw new BusinessException(e, "copyProperties时出错");
		}
	}
	
	public static <S, T> List<T> copyProperties(List<S> sources, Class<T> targetClass, String... includeProperties) {
		List<T> list = new ArrayList<T>();
		// A null list gives an empty result, and each null element becomes a null entry because
		// the single-object copy returns null for a null source.
		if (sources != null) {
			for (S source : sources) {
				list.add(copyProperties(source, targetClass, includeProperties));
			}
		}
		return list;
	}

	/**
	 * 复制对象中指定属性到目标对象列表中
	 * 
	 * @param objects 源对象列表
	 * @param targetClass 目标对象类类型
	 * @param propertyName 源对象属性名
	 * @return 目标对象列表
	 */
	public static <S, T> List<T> copyPropertyToList(List<S> objects,
			Class<T> targetClass, String propertyName) {
		try {
			return BeanUtil.copyPropertyToList(objects, targetClass, propertyName);
		} catch (Exception e) {
			throw new BusinessException(e, "copyPropertyToList时出错");
		}
	}
	
	/**
	 * fields中的属性不允许为null，否则抛出异常
	 * 
	 * @param obj 需要检测的对象
	 * @param fields 属性列表
	 * @param errorMessage 异常消息体
	 */
	public static void checkNullable(Object obj, String[] fields, String errorMessage) {
		// errorMessage is a MessageFormat pattern with {0} as the field name. For example, the
		// pattern "field {0} is required" with field "name" yields "field name is required".
		Object objValue = null;
		for (String field : fields) {
			try {
				 objValue = getObjectFieldValue(obj, field);
			} catch (Exception e) {
				throw new BusinessException(e, errorMessage, field);
			} 
			
			if (objValue == null) {
				throw new BusinessException(errorMessage, field);
			} else if (objValue instanceof String) {
				// Strings that are empty after trimming count as missing, just like null.
				if (((String) objValue).trim().equals("")) {
					throw new BusinessException(errorMessage, field);
				}
			}
		}
	}
	
	protected static Object getObjectFieldValue(Object obj, String fieldName) {
		if (obj == null) {
			throw new BusinessException("对象为null，无法获取属性[{0}]", fieldName);
		}
		
		// The field is read directly, and makeAccessible allows private fields. The class name in
		// the error comes from Class.toString, so it reads "class a.b.C".
		Field field = BeanUtil.getField(obj.getClass(), fieldName);
		if (field == null) {
			throw new BusinessException("类[{0}]中不存在属性[{1}]", obj.getClass().toString(), fieldName);
		}
		
		try {
			BeanUtil.makeAccessible(field);
			return field.get(obj);
		} catch (Exception e) {
			throw new BusinessException(e, "从对象中获取属性[{0}]的值时出错", fieldName);
		}
	}

	/**
	 * 转换分页
	 * 
	 * @param <T>
	 * @param <S>
	 * @param source 源分页
	 * @param clazz 数据类型
	 * @return
	 */
	public static <T, S> Page<T> convertPage(Page<S> source, Class<T> clazz) {
		// Without exclude and properties, every property is copied.
		return convertPage(source, clazz, false);
	}

	/**
	 * @param <T>
	 * @param <S>
	 * @param source 源分页
	 * @param clazz 目标数据类型
	 * @param exclude 是否排除属性
	 * @param properties 包含/排除属性
	 * @return
	 */
	public static <T, S> Page<T> convertPage(Page<S> source, Class<T> clazz, boolean exclude, String... properties) {
		List<T> newContent = convertList(source.getContent(), clazz, exclude, properties);
		// The new Pageable carries only the page number and size, so any sort on the source page
		// is not passed on. The total element count is copied unchanged.
		Pageable pageable = new PageRequest(source.getNumber(), source.getSize());
		return new PageImpl<T>(newContent, pageable, source.getTotalElements());
	}

	/**
	 * @param <T>
	 * @param <S>
	 * @param source 源集合
	 * @param clazz 目标数据类型
	 * @param exclude 是否排除属性
	 * @param properties 包含/排除属性
	 * @return
	 */
	public static <T, S> List<T> convertList(List<S> source, Class<T> clazz, boolean exclude, String... properties) {
		String[] includeArgs = properties;
		if(!ArrayUtil.isEmpty(properties)){
			List<String> includeList = new ArrayList<String>();
			// Without exclude, properties is used directly as the include list.
			if(exclude){
				HashSet<String> excludeSet = new HashSet<String>(Arrays.asList(properties));
				// Fields come from the target class. For example, with fields id, name and
				// password and the exclusion "password", the include list becomes id and name, in
				// the set's iteration order.
				Set<Field> allField = BeanUtil.getAllFields(clazz);
				for (Field field : allField) {
					if (isCommonField(field.getModifiers())) {
						if(!excludeSet.contains(field.getName())){
							includeList.add(field.getName());
						}
					}
				}
				if(includeList.size()>0){
					includeArgs = includeList.toArray(new String[0]);
				}
			}
		}
		
		List<T> newContent = null;
		// An empty include array calls the overload without properties, so every property is
		// copied.
		if (ArrayUtil.isEmpty(includeArgs)) {
			newContent = copyProperties(source, clazz);
		} else {
			newContent = copyProperties(source, clazz, includeArgs);
		}
		return newContent;
	}
	
	/**
	 * Fields can't be abstract or synchronized, so in effect only static, final and transient
	 * fields are left out.
	 */
	static boolean isCommonField(int modifiers) {
		return !Modifier.isStatic(modifiers)
				&& !Modifier.isFinal(modifiers)
				&& !Modifier.isTransient(modifiers)
				&& !Modifier.isAbstract(modifiers)
				&& !Modifier.isSynchronized(modifiers);
	}
}
