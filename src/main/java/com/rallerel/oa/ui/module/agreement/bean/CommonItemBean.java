/*
 * Empty base type that bounds which beans ModuleViewTypeData can carry as its payload.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class CommonItemBean {
}
