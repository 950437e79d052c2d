package com.teltario.jbp.intef;

/**
 * Screens split setup into view wiring and data loading.
 */
public interface BaseViewInterface {

	/**
	 * 这个方法的内容可以理解为 onCreate 中setContentView之后的内容 如：EventBus注册，findViewById()等
	 * 或将其看成 onCreate 中setContentView之后的内容的延续
	 */
	void initView();

	/**
	 * 请求接口数据，初始化数据源等可以放在这里
	 */
	void initData();
}
