/*
 * Enumerates three constants, NORMAL, PASOSINICIALES and PASOS, with no other members.
 */
package com.selmevel.pruebaproject;

public enum tipoProc {
	NORMAL, PASOSINICIALES, PASOS
}
