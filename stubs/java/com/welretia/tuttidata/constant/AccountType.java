/* Stand-in for the TuttiData analytics SDK, which cannot be had here. */
package com.welretia.tuttidata.constant;

public enum AccountType {
	REGISTERED
}
