package com.valdanix.stubs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-ins for the servers this repository calls but does not hold: the file store "fss"
 * (package fss) and the central authentication server CAS (package cas). Not the real servers.
 */
@SpringBootApplication
public class StubsApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(StubsApplication.class, args);
	}
}
