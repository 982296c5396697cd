/*
 * Module mapper with no layouts of its own; inherits the core mapper's null and zero answers.
 */
package com.jalrevio.devotional

class DataBinderMapperImpl : com.jalrevio.core.DataBinderMapperImpl()
