/*
 * Module mapper with no layouts of its own; inherits the core mapper's null and zero answers.
 */
package com.jalrevio.cults

class DataBinderMapperImpl : com.jalrevio.core.DataBinderMapperImpl()
