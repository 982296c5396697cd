/*
 * Module mapper with no layouts of its own; inherits the core mapper's null and zero answers.
 */
package com.jalrevio.church_info

class DataBinderMapperImpl : com.jalrevio.core.DataBinderMapperImpl()
