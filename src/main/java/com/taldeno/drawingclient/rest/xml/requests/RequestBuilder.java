/*
 * Writes a SOAP request that is only ever sent, never read back. build wraps a body object. When
 * SimpleXML writes the result, the converter named by @Convert takes over: it sets the envelope's
 * namespaces, adds a Body element, and then, for each @Element field of the body, adds an
 * operation element whose children it fills by reflection from that field's value.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The SOAP 1.2 envelope around one request body:
 * soap12:Envelope > soap12:Body > the operation element > one child element per parameter,
 * named like the fields of the body's *Fields object. Written by SimpleXML through
 * {@link EnvelopeConverter} (the client's Persister uses an AnnotationStrategy).
 */
@Root(name = "soap12:Envelope")
@Convert(RequestBuilder.EnvelopeConverter.class)
public class RequestBuilder {

    /**
     * The body is reflected on only when the envelope is written, not when it is built.
     */
    private final BaseRequestBody body;

    private RequestBuilder(BaseRequestBody body) {
        this.body = body;
    }

    public static RequestBuilder build(BaseRequestBody body) {
        return new RequestBuilder(body);
    }

    public static class EnvelopeConverter implements Converter<RequestBuilder> {

        @Override
        public RequestBuilder read(InputNode node) {
            throw new UnsupportedOperationException("requests are only written");
        }

        @Override
        public void write(OutputNode envelope, RequestBuilder request) throws Exception {
            envelope.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            envelope.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
            envelope.setAttribute("xmlns:soap12", "http://www.w3.org/2003/05/soap-envelope");
            OutputNode soapBody = envelope.getChild("soap12:Body");

            // Fields without @Element are skipped. If several fields are annotated, each becomes
            // its own operation element under the same Body, in getDeclaredFields order.
            for (Field field : request.body.getClass().getDeclaredFields()) {
                Element element = field.getAnnotation(Element.class);
                if (element == null) {
                    continue;
                }
                OutputNode operation = soapBody.getChild(element.name());
                Namespace namespace = field.getAnnotation(Namespace.class);
                if (namespace != null) {
                    // The namespace is written as a default xmlns, not a prefix, so the parameter
                    // children written below it share it.
                    operation.setAttribute("xmlns", namespace.reference());
                }
                field.setAccessible(true);
                writeParameters(operation, field.get(request.body));
            }
            // Commit writes the envelope and every child added above.
            envelope.commit();
        }

        private void writeParameters(OutputNode operation, Object fields) throws Exception {
            if (fields == null) {
                return;
            }
            // A parameter whose value is null is left out, not written empty. Other values are
            // rendered with String.valueOf, so a Long 42 becomes the text "42".
            for (Field parameter : fields.getClass().getDeclaredFields()) {
                if (parameter.isSynthetic() || Modifier.isStatic(parameter.getModifiers())) {
                    continue;
                }
                parameter.setAccessible(true);
                Object value = parameter.get(fields);
                if (value != null) {
                    operation.getChild(parameter.getName()).setValue(String.valueOf(value));
                }
            }
        }
    }
}
