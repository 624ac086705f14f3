/*
 * Builds package fragments for a set of package names from serialized resources and wires them
 * into one deserialization setup, returning the provider that holds them. The interface method a
 * fixes the package set and reads through ResourceLoader, while createPackageFragments accepts any
 * set and loader. The fragments are created first. The provider and shared components are then
 * built around them, and only after that is each fragment initialized with those components.
 */
package app.builtins.loader

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.descriptors.H_2
import kotlin.reflect.jvm.internal.impl.descriptors.M_2
import kotlin.reflect.jvm.internal.impl.descriptors.O_2
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.name.c_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.B_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.f_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.m_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.o_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.q_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.w_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.x_2
import kotlin.reflect.jvm.internal.impl.storage.n_2

class BuiltInsLoader : C6.b_2 {

    private val resourceLoader = ResourceLoader()

    /**
     * Supplies the C6.p_2.H package set and the loader's loadResource as the resource source, and
     * forwards every other argument unchanged.
     */
    override fun a(
            storageManager: n_2,
            builtInsModule: H_2,
            classDescriptorFactories: Iterable<F6.b_2>,
            platformDependentDeclarationFilter: F6.c_2,
            additionalClassPartsProvider: F6.a_2,
            isAdditionalBuiltInsFeatureSupported: Boolean,
    ): O_2 = createPackageFragments(
            storageManager,
            builtInsModule,
            C6.p_2.H,
            classDescriptorFactories,
            platformDependentDeclarationFilter,
            additionalClassPartsProvider,
            isAdditionalBuiltInsFeatureSupported,
            resourceLoader::loadResource
    )

    fun createPackageFragments(
            storageManager: n_2,
            module: H_2,
            packageFqNames: Set<c_2>,
            classDescriptorFactories: Iterable<F6.b_2>,
            platformDependentDeclarationFilter: F6.c_2,
            additionalClassPartsProvider: F6.a_2,
            isAdditionalBuiltInsFeatureSupported: Boolean,
            loadResource: (String) -> InputStream?
    ): O_2 {
        // Creates one fragment per package name. An empty set yields a provider with no fragments.
        val fragments = packageFqNames.map { fqName ->
            val resourcePath = BuiltInsProtocol.getResourcePath(fqName)
            loadResource(resourcePath)?.let { stream ->
                BuiltInsPackageFragment.create(
                        fqName, storageManager, module, stream, isAdditionalBuiltInsFeatureSupported
                )
            } ?: throw IllegalStateException("Resource not found in classpath: $resourcePath")
        }

        // This same object goes into q_2, is passed straight into the components, and is returned,
        // so all three see the same fragments.
        val packageFragmentProvider = S_2(fragments)
        // Shared by f_2 and the components.
        val notFoundClasses = M_2(storageManager, module)
        val protocol: d7.a_2 = BuiltInsProtocol
        val components = kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2(
                storageManager,
                module,
                o_2.a_2.a,
                q_2(packageFragmentProvider),
                f_2(module, notFoundClasses, protocol),
                packageFragmentProvider,
                B_2.a_2.a,
                w_2.a,
                K6.c_2.a_2.a,
                x_2.a_2.a,
                classDescriptorFactories,
                notFoundClasses,
                m_2.a.a(),
                additionalClassPartsProvider,
                platformDependentDeclarationFilter,
                protocol.e(),
                samConversionResolver = a7.b_2(storageManager, emptyList())
        )

        // Must come after the components exist, since they are built from the provider that
        // already holds these fragments.
        fragments.forEach { it.initialize(components) }

        return packageFragmentProvider
    }
}
