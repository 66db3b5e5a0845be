/*
 * Holds a single group number string, the only field of this class.
 */
package com.nd.truck.data.network.bean

data class JoinGroupVo(var groupNumber: String)
