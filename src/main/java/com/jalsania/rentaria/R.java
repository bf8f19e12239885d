package com.jalsania.rentaria;

public final class R {
	private R(){}

}
